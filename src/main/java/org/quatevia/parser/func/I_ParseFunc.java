/*
 * Contract for parsers of the functions after an object: hits tests the start of the item, and
 * parse builds the call.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.Parser_Script;

/**
 * Parses a function that follows an object.
 */
public interface I_ParseFunc {

	boolean hits(char first, String item);

	/**
	 * @param root The first call of the statement.
	 * @return The call to append (null for none), and the rest of the item.
	 */
	Group2<Call, String> parse(Parser_Script parser, Block current, Call root, String item);

}

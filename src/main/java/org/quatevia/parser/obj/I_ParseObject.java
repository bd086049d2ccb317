/*
 * Contract for parsers of the object that starts a statement or argument; hits may look at the
 * current block as well as the text.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.Parser_Script;

/**
 * Parses the object at the start of a statement or argument.
 */
public interface I_ParseObject {

	boolean hits(char first, Block current, String item);

	/**
	 * @return The first call of the statement, and the rest of the item.
	 */
	Group2<Call, String> parse(Parser_Script parser, Block current, String item);

}

/*
 * Handles a bare type name, which creates the object with no arguments.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_Type;

/**
 * Int, List: a new object without arguments.
 */
public class ParseObj_NewWithoutArg extends ParseObj_NewWithArg {

	public ParseObj_NewWithoutArg() {
		// Rejecting a following word character or '(' leaves "Int(" to ParseObj_NewWithArg.
		super("(" + Lib_Type.NEW + ")(?![\\w(])");
	}

	@Override
	protected Group2<Call[], String> args(final Parser_Script parser, final Block current, final String rest) {
		// The argument array is empty and rest is returned untouched.
		return new Group2<>(new Call[0], rest);
	}

}

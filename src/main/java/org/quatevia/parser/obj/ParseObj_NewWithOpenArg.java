/*
 * Handles a type name followed by space and arguments without parentheses, as in "List 1, 2".
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_Type;

/**
 * List 1, 2: the rest of the statement are the arguments.
 */
public class ParseObj_NewWithOpenArg extends ParseObj_NewWithArg {

	public ParseObj_NewWithOpenArg() {
		// After the whitespace, the lookahead refuses characters that start an operator, '=', '.',
		// ':', '@' or '{'. That way "List + x" or "List.size" are not read as arguments.
		super("(" + Lib_Type.NEW + ")\\s+(?=[^\\s=+\\-*/%<>!.:@{])");
	}

	@Override
	protected Group2<Call[], String> args(final Parser_Script parser, final Block current, final String rest) {
		// Every remaining character of the statement is parsed as arguments, so the returned rest
		// is empty.
		return new Group2<>(parser.parseArgs(current, rest), "");
	}

}

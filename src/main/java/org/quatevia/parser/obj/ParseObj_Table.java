/*
 * Parses a table literal. Each segment between two '|' is parsed as arguments and wrapped in a
 * List NewObject call as one row. The rows become the arguments of a Table NewObject.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.ArrayList;
import java.util.regex.Matcher;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.passthrough.NewObject;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_StringParser;

/**
 * |1,2|3,4|: a row between each pair of '|'.
 */
public class ParseObj_Table extends A_ParseRegex {

	public ParseObj_Table() {
		super("(?=\\|)");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final ArrayList<Call> rows = new ArrayList<>();
		// Position 1 skips the opening '|'.
		int pos = 1;
		do {
			// Finds the next '|' from pos, with '(' and ')' passed to search as the bracket pair.
			final int end = Lib_StringParser.search(rest, pos, '(', ')', '|', parser.getDebugInfo());
			if(end < 0) throw new CodeError("Unclosed table", rest, parser);
			rows.add(new Call(current, new NewObject("List", parser.parseArgs(current, rest.substring(pos, end))), parser.getDebugInfo()));
			// After the row's closing '|'. For example, with "|1,2|3,4| x", pos becomes 5 and then
			// 9; the space at 9 ends the table, and rest is " x".
			pos = end + 1;
		}
		// The table ends where no value follows a '|'
		while(pos < rest.length() && " \t.)]},".indexOf(rest.charAt(pos)) < 0);
		return parser.obj(current, new NewObject("Table", rows.toArray(new Call[0])), rest.substring(pos));
	}

}

/*
 * Parses a type literal in angle brackets into a Type object, with nesting handled by counting
 * inner '<'.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.model.Type;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_StringParser;

/**
 * <Int>, <List<Int>>
 */
public class ParseObj_Type extends A_ParseRegex {

	public ParseObj_Type() {
		super("<");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		int end = Lib_StringParser.checkType(rest, 0, true, parser.getDebugInfo());
		// checkType stops at the first '>': one more for each nested '<'
		end += rest.substring(0, end).chars().filter(c -> c == '<').count();
		// The text up to end becomes the Type. One more character, the closing '>', is dropped
		// from what remains.
		return parser.obj(current, new Type(rest.substring(0, end), false), rest.substring(end + 1));
	}

}

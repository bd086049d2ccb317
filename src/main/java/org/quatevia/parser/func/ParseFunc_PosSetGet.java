/*
 * Parses x[key] into get(key), or x[key] = v into set(v, key).
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_Parser;

/**
 * x[2], x[2] = v
 */
public class ParseFunc_PosSetGet extends A_ParseRegex {

	public ParseFunc_PosSetGet() {
		// The pattern is lookahead only, so rest still begins with '['.
		super("(?=\\[)");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final String inner = Lib_Parser.group('[', ']', rest, parser.getDebugInfo());
		// The key is a full expression, and the text after ']' decides between get and set.
		return parser.parseGetSet(current, "get", "set", parser.parseExpr(current, inner.strip(), true), rest.substring(inner.length() + 2));
	}

}

/*
 * Parses x."key" into get with the string as key, or into set(v, key) when = v follows.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * x."key", x."key" = v
 */
public class ParseFunc_StringSetGet extends A_ParseRegex {

	public ParseFunc_StringSetGet() {
		// Only the dot is consumed; the string itself is parsed as an object by parseItem.
		super("\\.(?=\")");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final Group2<Call, String> key = parser.parseItem(current, rest);
		return parser.parseGetSet(current, "get", "set", key.o1, key.o2);
	}

}

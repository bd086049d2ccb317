/*
 * Parses a double-quoted string literal into a Str, with escape sequences resolved.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.form.FormString;
import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Str;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_StringParser;

public class ParseObj_String extends A_ParseRegex {

	public ParseObj_String() {
		super("(?=\")");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// len is used as the number of characters between the quotes. For example, with rest
		// "\"ab\" x", len is 2, the content is "ab", and rest.substring(4) gives " x".
		final int len = Lib_StringParser.checkString(rest, true, parser.getDebugInfo());
		return parser.obj(current, new Str(FormString.unescapeSpecialChars(rest.substring(1, len + 1))), rest.substring(len + 2));
	}

}

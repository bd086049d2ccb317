/*
 * Parses a quoted character literal into a Char, unescaping it first.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.form.FormString;
import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Char;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_StringParser;

public class ParseObj_Char extends A_ParseRegex {

	public ParseObj_Char() {
		super("(?=')");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// len covers both quotes: for 'a' it is 3, the inner text is a, and parsing resumes after
		// the closing quote.
		final int len = Lib_StringParser.checkChar(rest, true, parser.getDebugInfo());
		return parser.obj(current, new Char(FormString.unescapeSpecialChars(rest.substring(1, len - 1)).charAt(0)), rest.substring(len));
	}

}

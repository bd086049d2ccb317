/*
 * Parses a system command literal into a call with method "`" on a Str that holds the command
 * text.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Str;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * `cmd` or ´cmd´: the output of the system command.
 */
public class ParseObj_SysCom extends A_ParseRegex {

	public ParseObj_SysCom() {
		// The backreference \1 makes the closing mark the same character as the opening one. The
		// lazy match ends at the first such mark.
		super("([`\u00b4])(.*?)\\1");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// The call is returned directly, with the text after the literal as rest.
		return new Group2<>(new Call(current, new Str(m.group(2)), "`", null, parser.getDebugInfo()), rest);
	}

}

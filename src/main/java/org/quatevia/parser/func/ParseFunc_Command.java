/*
 * Turns a command in backticks or ´ into a call of the method "`" whose one argument is a Str with
 * the command text.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Str;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * x `cmd`: the system command with the text of x as input.
 */
public class ParseFunc_Command extends A_ParseRegex {

	public ParseFunc_Command() {
		// \1 requires the same closing mark, and the lazy .*? stops at the first one, so x `sort`
		// gives the text sort.
		super("([`\u00b4])(.*?)\\1");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		return new Group2<>(parser.func(current, "`", new Call(current, new Str(m.group(2)), parser.getDebugInfo())), rest);
	}

}

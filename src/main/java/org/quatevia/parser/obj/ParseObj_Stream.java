/*
 * Lets a line that starts with '.' continue the previous statement of the current block. The
 * method call is parsed against the last call and linked as the stream of the last call in that
 * chain. At runtime, CallRuntime.execInit runs the stream with the previous result as its init.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * .name(args) at the start of a line continues the statement before.
 */
public class ParseObj_Stream extends A_ParseRegex {

	public ParseObj_Stream() {
		// This is a lookahead, so the '.' stays in rest for parseFunc.
		super("(?=\\.)");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// A stream needs an earlier statement in this block; without one the line is an error.
		final Call before = current.getLast();
		if(before == null) throw new CodeError("Nothing to continue", rest, parser);
		final Group2<Call, String> g = parser.parseFunc(current, before, null, rest);
		// The new call is hooked onto the end of the existing chain instead of becoming a separate
		// statement.
		before.searchLastCall().setStream(g.o1);
		return g;
	}

}

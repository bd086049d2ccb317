/*
 * Parses bracket shortcuts. Parentheses group an expression, square brackets build a List
 * NewObject from the arguments, and braces make a sub-block that is attached to a call on Nil. The
 * strict() switches can turn off each bracket kind, and a disabled kind raises "Unknown object".
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.passthrough.NewObject;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_Parser;

/**
 * (expr) a group, [a, b] a list, {stmt} a block that runs at once.
 */
public class ParseObj_ShortCuts extends A_ParseRegex {

	/**
	 * All three bracket kinds are allowed until strict() turns some of them off.
	 */
	private boolean round  = true;
	private boolean square = true;
	private boolean curly  = true;


	public ParseObj_ShortCuts() {
		// This is a lookahead only, so rest begins with the bracket itself, as parse expects.
		super("(?=[(\\[{])");
	}

	public void strict(final boolean round, final boolean square, final boolean curly) {
		this.round = round;
		this.square = square;
		this.curly = curly;
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final char c = rest.charAt(0);
		// The regex guarantees that c is one of the three brackets, so any non-'(' and non-'['
		// character here is '{'.
		if(!(c == '(' ? this.round : c == '[' ? this.square : this.curly)) throw new CodeError("Unknown object", rest, parser);
		if(c == '{') {
			// A brace block gets its own sub-block of current. It is executed as the block of a
			// call whose object is Nil.
			final Block b = current.sub();
			final Call call = new Call(current, Nil.NIL, parser.getDebugInfo());
			final String after = parser.parseBlockGroup(b, rest);
			call.setBlock(b);
			// The text after the closing brace is returned directly, without going through
			// parser.obj.
			return new Group2<>(call, after);
		}
		final String inner = Lib_Parser.group(c, c == '(' ? ')' : ']', rest, parser.getDebugInfo());
		// Adding 2 skips both brackets. For example, with rest "(1+2)*3", inner is "1+2" and after
		// is "*3".
		final String after = rest.substring(inner.length() + 2);
		if(c == '(') return parser.obj(current, parser.parseExpr(current, inner.strip(), false), after);
		return parser.obj(current, new NewObject("List", parser.parseArgs(current, inner)), after);
	}

}

/*
 * Parses a lowercase identifier. If a parenthesized argument group follows, it becomes a call of
 * that name on the current block's type; otherwise it resolves to the variable of that name, which
 * is created on first use.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * name: the variable, made in the current block on first use; name(args): the script's function.
 */
public class ParseObj_Var extends A_ParseRegex {

	private final boolean constant;


	public ParseObj_Var() {
		// The name must start with a lowercase letter. The subclass constructor can supply its own
		// regex and constant flag.
		this("([a-z]\\w*)", false);
	}

	protected ParseObj_Var(final String regex, final boolean constant) {
		super(regex);
		this.constant = constant;
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// o1 is null when no argument group follows the name.
		final Group2<Call[], String> args = parser.parseArgGroup(current, rest);
		// A function call is returned directly and is not passed through parser.obj.
		if(args.o1 != null) return new Group2<>(new Call(current, current.type, m.group(1), args.o1, parser.getDebugInfo()), args.o2);
		// The constant flag decides what findOrDefine creates when no such name exists yet.
		return parser.obj(current, current.findOrDefine(m.group(1), this.constant, parser.getDebugInfo()), rest);
	}

}

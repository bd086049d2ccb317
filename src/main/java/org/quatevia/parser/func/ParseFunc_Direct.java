/*
 * Parses .name with optional bracketed arguments into a call of that method. Subclasses reuse
 * parse with other patterns and always read the method name from group 1.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * .name(args), .name: a method call.
 */
public class ParseFunc_Direct extends A_ParseRegex {

	public ParseFunc_Direct() {
		this("\\.([A-Za-z_]\\w*)");
	}

	protected ParseFunc_Direct(final String regex) {
		super(regex);
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final Group2<Call[], String> args = parser.parseArgGroup(current, rest);
		// Without brackets the call carries null arguments; with () it gets an empty array.
		return new Group2<>(parser.func(current, m.group(1), args.o1), args.o2);
	}

}

/*
 * Parses a binary operator and one operand, leaving later operators to parseExpr so iAppend can
 * place them by priority.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * An operator with one object as operand; the priorities order the calls.
 */
public class ParseFunc_Math extends A_ParseRegex {

	public ParseFunc_Math() {
		// Lookaheads keep ++, --, += and the like for other parsers; the two-character comparisons
		// come before < and >.
		this("(==|!=|<=|>=|\\+(?![+=])|-(?![-=])|[*/%](?!=)|[<>])");
	}

	protected ParseFunc_Math(final String regex) {
		super(regex);
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final Group2<Call, String> operand = parser.parseItem(current, rest.strip());
		return new Group2<>(parser.func(current, m.group(1), operand.o1), operand.o2);
	}

}

/*
 * Parses = as a call of the matched method, taking the whole remaining statement as one
 * expression, so nothing is left after it.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * x = value: the rest of the statement is the value.
 */
public class ParseFunc_Let extends A_ParseRegex {

	public ParseFunc_Let() {
		// (?!=) leaves == to the comparison parser.
		this("(=)(?!=)");
	}

	protected ParseFunc_Let(final String regex) {
		super(regex);
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// Subclasses change only the pattern, so group 1 becomes the method, such as += or a
		// property name.
		return new Group2<>(parser.func(current, m.group(1), parser.parseExpr(current, rest.strip(), false)), "");
	}

}

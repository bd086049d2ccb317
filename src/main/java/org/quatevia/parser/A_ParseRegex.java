/*
 * Gives object and function parsers a shared match step. A pattern is compiled with DOTALL, so .
 * also spans the newlines of joined lines, and is tried at the start of the item. hits only tests
 * the pattern, while parse matches again and hands the match and the text after it to the
 * subclass.
 */
package org.quatevia.parser;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.func.I_ParseFunc;
import org.quatevia.parser.obj.I_ParseObject;

/**
 * A parser that hits where its pattern matches the start of the item.
 */
public abstract class A_ParseRegex implements I_ParseObject, I_ParseFunc {

	private final Pattern pattern;


	protected A_ParseRegex(final String regex) {
		this.pattern = Pattern.compile(regex, Pattern.DOTALL);
	}

	@Override
	public boolean hits(final char first, final Block current, final String item) {
		// The block plays no part in the match.
		return this.hits(first, item);
	}

	@Override
	public boolean hits(final char first, final String item) {
		// lookingAt needs the match at the start of the item, not over all of it; the first char
		// is not used.
		return this.pattern.matcher(item).lookingAt();
	}

	@Override
	public Group2<Call, String> parse(final Parser_Script parser, final Block current, final String item) {
		return this.parse(parser, current, null, item);
	}

	@Override
	public Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final String item) {
		final Matcher m = this.pattern.matcher(item);
		// With lookahead-only patterns such as (?=\[) the match is empty, so rest still starts
		// with the bracket.
		if(!m.lookingAt()) throw new CodeError("Unknown object", item, parser);
		return this.parse(parser, current, root, m, item.substring(m.end()));
	}

	/**
	 * @param m    The match at the start of the item
	 * @param rest The item after the match
	 */
	protected abstract Group2<Call, String> parse(Parser_Script parser, Block current, Call root, Matcher m, String rest);

}

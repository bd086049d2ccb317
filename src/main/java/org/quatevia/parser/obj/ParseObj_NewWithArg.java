/*
 * Parses a type name from Lib_Type.NEW written directly before '(' into a NewObject that holds the
 * parsed argument calls. Subclasses keep the regex and parse flow but override args(): one takes
 * the rest of the statement as arguments, the other takes no arguments. The object and the
 * remaining text are then handed to parser.obj.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.passthrough.NewObject;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_Type;

/**
 * Int("5"), List(1, 2): a new object of the type.
 */
public class ParseObj_NewWithArg extends A_ParseRegex {

	public ParseObj_NewWithArg() {
		// The '(' is only looked ahead at, not consumed, so rest still starts at the parenthesis
		// that parseArgGroup reads.
		this("(" + Lib_Type.NEW + ")(?=\\()");
	}

	protected ParseObj_NewWithArg(final String regex) {
		super(regex);
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final Group2<Call[], String> args = this.args(parser, current, rest);
		// Group 1 is the type name. args.o2 is the text after the closing parenthesis, which
		// parser.obj continues with.
		return parser.obj(current, new NewObject(m.group(1), args.o1), args.o2);
	}

	/**
	 * The arguments and the rest after them.
	 */
	protected Group2<Call[], String> args(final Parser_Script parser, final Block current, final String rest) {
		// Hook for subclasses. By default it returns the arguments of the parenthesized group at
		// the start of rest, plus the text after that group.
		return parser.parseArgGroup(current, rest);
	}

}

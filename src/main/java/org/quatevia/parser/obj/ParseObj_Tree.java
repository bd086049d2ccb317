/*
 * Parses a tree literal of key=value entries into a Tree NewObject. The arguments alternate
 * between a key Str call and the value's parsed expression.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.ArrayList;
import java.util.regex.Matcher;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Str;
import org.quatevia.object.passthrough.NewObject;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_Parser;
import org.quatevia.util.Lib_StringParser;

/**
 * >(a=1, b=>(c=2))
 */
public class ParseObj_Tree extends A_ParseRegex {

	public ParseObj_Tree() {
		// The '>' is consumed, and the '(' is looked ahead at so that rest starts with the group.
		super(">(?=\\()");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final String inner = Lib_Parser.group('(', ')', rest, parser.getDebugInfo());
		final ArrayList<Call> pairs = new ArrayList<>();
		// Blank entries, such as the one left by a trailing comma, are skipped.
		for(final String entry : Lib_StringParser.splitArgs(inner, parser.getDebugInfo())) {
			if(entry.isBlank()) continue;
			// The split is at the first '='. So "b=>(c=2)" gives key "b" and value ">(c=2)", which
			// parseExpr reads as a nested tree.
			final int eq = entry.indexOf('=');
			if(eq < 0) throw new CodeError("Missing '=' in tree", entry, parser);
			pairs.add(new Call(current, new Str(entry.substring(0, eq).strip()), parser.getDebugInfo()));
			pairs.add(parser.parseExpr(current, entry.substring(eq + 1).strip(), true));
		}
		// Adding 2 skips the group's parentheses.
		return parser.obj(current, new NewObject("Tree", pairs.toArray(new Call[0])), rest.substring(inner.length() + 2));
	}

}

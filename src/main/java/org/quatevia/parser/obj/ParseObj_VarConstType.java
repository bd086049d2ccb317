/*
 * Parses a declaration, type name then identifier, into a new VarConst that records the written
 * type.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.passthrough.VarConst;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_Parser;
import org.quatevia.util.Lib_Type;

/**
 * Int x, Str? s, Int X: a typed variable or constant.
 */
public class ParseObj_VarConstType extends A_ParseRegex {

	public ParseObj_VarConstType() {
		// Group 1 is the declared type with an optional '?'. Group 2 is the name, and the
		// lookahead rules out a function call.
		super("((?:" + Lib_Type.DECLARE + ")\\??)\\s+([A-Za-z]\\w*)(?![\\w(])");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final String name = m.group(2);
		// A name that matches Lib_Parser.CONST is defined as a constant; any other name is defined
		// as a variable.
		final VarConst vc = (name.matches(Lib_Parser.CONST) ? current.getConstManager() : current.getVarManager()).define(name, parser.getDebugInfo());
		// The '?' stays part of the stored type string.
		vc.type = m.group(1);
		return parser.obj(current, vc, rest);
	}

}

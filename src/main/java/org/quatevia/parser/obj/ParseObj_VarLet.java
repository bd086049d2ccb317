/*
 * Parses ":name" as an explicit new variable or constant in the current block.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * :name, a new variable in the current block.
 */
public class ParseObj_VarLet extends A_ParseRegex {

	private final boolean constant;


	public ParseObj_VarLet() {
		this(":([a-z]\\w*)(?![\\w(])", false);
	}

	protected ParseObj_VarLet(final String regex, final boolean constant) {
		super(regex);
		this.constant = constant;
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// This always calls define, unlike ParseObj_Var, which first looks for an existing name.
		return parser.obj(current, (this.constant ? current.getConstManager() : current.getVarManager()).define(m.group(1), parser.getDebugInfo()), rest);
	}

}

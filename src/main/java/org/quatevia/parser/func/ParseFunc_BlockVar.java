/*
 * Handles :name after a call. It finds or defines the variable in the current block and makes it
 * the block store of the statement's last call.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * call :name {...}: each value the block gets is also stored in the variable.
 */
public class ParseFunc_BlockVar extends A_ParseRegex {

	public ParseFunc_BlockVar() {
		super(":([a-z]\\w*)");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		root.searchLastCall().setBlockStore(current.findOrDefine(m.group(1), false, parser.getDebugInfo()));
		// No call is appended; the rest goes back to parseExpr.
		return new Group2<>(null, rest);
	}

}

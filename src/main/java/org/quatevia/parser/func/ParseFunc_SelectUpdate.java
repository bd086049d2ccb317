/*
 * Parses a block right after an object as the condition of select, or of update when = v follows:
 * x{it > 2} = 0 updates with 0.
 */
package org.quatevia.parser.func;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * x{cond}, x{cond} = v: the condition is the block of select or update.
 */
public class ParseFunc_SelectUpdate extends A_ParseRegex {

	public ParseFunc_SelectUpdate() {
		super("(?=\\{)");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final Block cond = current.sub();
		final Group2<Call, String> g = parser.parseGetSet(current, "select", "update", null, parser.parseBlockGroup(cond, rest));
		// The condition block is attached to whichever call parseGetSet built.
		g.o1.setBlock(cond);
		return g;
	}

}

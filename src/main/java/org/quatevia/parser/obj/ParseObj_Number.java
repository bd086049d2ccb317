/*
 * Parses decimal number literals with an optional sign, fraction and type suffix. The atomic type
 * is chosen from these parts, and the literal text is converted to that type.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Str;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.ATOMIC;
import org.quatevia.util.Lib_AtomConv;

/**
 * 12, -4, 1.5; a suffix gives the type: 7b 7s 7l 7n 1.5f 1.5m
 */
public class ParseObj_Number extends A_ParseRegex {

	/**
	 * The order must match the suffix string "bslnfm" used for the index lookup in parse.
	 */
	private static final ATOMIC[] SUFFIX = {ATOMIC.BYTE, ATOMIC.SHORT, ATOMIC.LONG, ATOMIC.BIGINT, ATOMIC.FLOAT, ATOMIC.BIGDEC};


	public ParseObj_Number() {
		super("([+-]?\\d+(\\.\\d+)?)([bslnfm])?(?!\\w)");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		// The suffix wins; without one, a fraction gives DEC and otherwise INT. For example,
		// "1.5f" gives suffix index 4, which is FLOAT; "1.5" has group 2 ".5" and gives DEC; "-12"
		// gives INT.
		final ATOMIC type = m.group(3) != null ? ParseObj_Number.SUFFIX["bslnfm".indexOf(m.group(3))] : m.group(2) != null ? ATOMIC.DEC : ATOMIC.INT;
		// Group 1 is the number without its suffix. It is converted as a Str to the chosen type,
		// with no runtime present.
		return parser.obj(current, Lib_AtomConv.convert(null, new Str(m.group(1)), type), rest);
	}

}

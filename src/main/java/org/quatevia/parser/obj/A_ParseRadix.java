/*
 * Parses an Int written as 0, a prefix letter and digits of the radix, such as 0b101 for 5.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Int;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * An Int written with a prefix like 0x and the digits of its radix.
 */
public abstract class A_ParseRadix extends A_ParseRegex {

	private final int radix;


	protected A_ParseRadix(final char prefix, final String digits, final int radix) {
		// (?!\w) rejects a word character right after the digits, so 0b102 does not match.
		super("0" + prefix + "([" + digits + "]+)(?!\\w)");
		this.radix = radix;
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		try {
			return parser.obj(current, new Int(Integer.parseInt(m.group(1), this.radix)), rest);
		}
		catch(final NumberFormatException e) {
			// parseInt fails past the int range, for example with 32 binary ones.
			throw new CodeError("Number out of range", m.group(), parser);
		}
	}

}

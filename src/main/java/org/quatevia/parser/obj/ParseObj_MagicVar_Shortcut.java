/*
 * Single-symbol shortcuts for the five magic variables, resolved by position into the NAMES table.
 */
package org.quatevia.parser.obj;

/**
 * § ° % $ € for this it func loop app
 */
public class ParseObj_MagicVar_Shortcut extends ParseObj_MagicVar {

	private static final String[] NAMES = {"this", "it", "func", "loop", "app"};


	public ParseObj_MagicVar_Shortcut() {
		super("[\u00a7\u00b0%$\u20ac]");
	}

	@Override
	protected String name(final String written) {
		// The symbol's index in this string picks the name. For example, '$' is at index 3 and
		// gives "loop", so this string and NAMES must keep the same order.
		return ParseObj_MagicVar_Shortcut.NAMES["\u00a7\u00b0%$\u20ac".indexOf(written)];
	}

}

/*
 * Identifies methods that act on the variable itself, such as assignment.
 */
package org.quatevia.util;

import java.util.List;

public class Lib_Function {

	/**
	 * The position in this list is the value isVarFunction returns, for example 3 for "+=".
	 */
	private static final List<String> VAR_FUNCTIONS = List.of("=", "++", "--", "+=", "-=", "*=", "/=");


	/**
	 * @return The index of a method that goes to the variable itself, not to its value; else -1.
	 */
	public static int isVarFunction(final String method) {
		return Lib_Function.VAR_FUNCTIONS.indexOf(method);
	}

}

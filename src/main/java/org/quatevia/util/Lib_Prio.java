/*
 * Ranks method names by how tightly they bind to the value before them, so that "1 + 2 * 3" groups
 * as 1 + (2 * 3).
 */
package org.quatevia.util;

import org.quatevia.error.DebugInfo;

public class Lib_Prio {

	/**
	 * How tight a method binds to the value before it: higher binds tighter.
	 */
	public static byte streamPrio(final String method, final DebugInfo debug) {
		switch(method) {
			case "*":
			case "/":
			case "%":
				return 6;
			case "+":
			case "-":
				return 5;
			case "..":
				return 4;
			case "<":
			case ">":
			case "<=":
			case ">=":
				return 3;
			case "==":
			case "!=":
				return 2;
			default:
				// A name that Lib_Function.isVarFunction accepts (index 0 or more) binds loosest
				// at 1; any other name gets 99, tighter than every operator.
				return (byte)(Lib_Function.isVarFunction(method) >= 0 ? 1 : 99);
		}
	}

}

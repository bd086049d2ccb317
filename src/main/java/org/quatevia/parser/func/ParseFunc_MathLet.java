/*
 * x += 2 calls the method += with the rest of the statement.
 */
package org.quatevia.parser.func;

/**
 * x += v, -=, *=, /=
 */
public class ParseFunc_MathLet extends ParseFunc_Let {

	public ParseFunc_MathLet() {
		super("([-+*/]=)");
	}

}

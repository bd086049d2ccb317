/*
 * 1..4 calls the method .. with the operand parsed like other operators.
 */
package org.quatevia.parser.func;

/**
 * 1..4: the List [1,2,3,4]
 */
public class ParseFunc_Range extends ParseFunc_Math {

	public ParseFunc_Range() {
		super("(\\.\\.)");
	}

}

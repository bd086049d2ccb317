/*
 * Configures the shared radix literal parser for base 16, with marker 'x' and digit class
 * 0-9a-fA-F.
 */
package org.quatevia.parser.obj;

public class ParseObj_Hex extends A_ParseRadix {

	public ParseObj_Hex() {
		super('x', "0-9a-fA-F", 16);
	}

}

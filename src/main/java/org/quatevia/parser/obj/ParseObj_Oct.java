/*
 * Configures the shared radix literal parser for base 8, with marker 'o' and digits 0-7.
 */
package org.quatevia.parser.obj;

public class ParseObj_Oct extends A_ParseRadix {

	public ParseObj_Oct() {
		super('o', "0-7", 8);
	}

}

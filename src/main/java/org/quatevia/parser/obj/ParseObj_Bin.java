/*
 * Binary Int literals, such as 0b1010 for 10.
 */
package org.quatevia.parser.obj;

public class ParseObj_Bin extends A_ParseRadix {

	public ParseObj_Bin() {
		super('b', "01", 2);
	}

}

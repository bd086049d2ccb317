/*
 * x++ or x-- calls the method ++ or -- through ParseFunc_Direct.
 */
package org.quatevia.parser.func;

/**
 * x++ x--
 */
public class ParseFunc_VarIncDec extends ParseFunc_Direct {

	public ParseFunc_VarIncDec() {
		super("(\\+\\+|--)");
	}

}

/*
 * NAME as matched by Lib_Parser.CONST, if no word character or '(' follows.
 */
package org.quatevia.parser.obj;

import org.quatevia.util.Lib_Parser;

/**
 * NAME: the constant; it can be set once.
 */
public class ParseObj_Const extends ParseObj_Var {

	public ParseObj_Const() {
		super("(" + Lib_Parser.CONST + ")(?![\\w(])", true);
	}

}

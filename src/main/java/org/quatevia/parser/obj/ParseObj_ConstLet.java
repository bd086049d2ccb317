/*
 * :NAME as matched by Lib_Parser.CONST, if no word character or '(' follows.
 */
package org.quatevia.parser.obj;

import org.quatevia.util.Lib_Parser;

/**
 * :NAME, a new constant in the current block.
 */
public class ParseObj_ConstLet extends ParseObj_VarLet {

	public ParseObj_ConstLet() {
		super(":(" + Lib_Parser.CONST + ")(?![\\w(])", true);
	}

}

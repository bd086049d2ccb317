/*
 * Reuses the magic-word parsing for _FILE and _LINE, which become MagicVar objects.
 */
package org.quatevia.parser.obj;

/**
 * _FILE _LINE
 */
public class ParseObj_MagicConst extends ParseObj_MagicVar {

	public ParseObj_MagicConst() {
		super("_(FILE|LINE)(?!\\w)");
	}

}

/*
 * x.name = v calls the method name with v as its value.
 */
package org.quatevia.parser.func;

/**
 * x.name = v: the method name with v.
 */
public class ParseFunc_PropertySet extends ParseFunc_Let {

	public ParseFunc_PropertySet() {
		super("\\.([A-Za-z_]\\w*)\\s*=(?!=)");
	}

}

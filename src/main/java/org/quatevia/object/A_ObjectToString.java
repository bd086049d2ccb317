/*
 * Gives every language object a plain Java toString in the IDENT style, without a runtime.
 */
package org.quatevia.object;

import org.quatevia.runtime.STYPE;

public abstract class A_ObjectToString implements I_Object {

	@Override
	public String toString() {
		return this.toString(null, STYPE.IDENT);
	}

}

/*
 * The single nil value. It has no methods beyond the shared ones, since call2 knows none, and
 * prints as nil in every style.
 */
package org.quatevia.object.immute;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

public class Nil extends A_Object {

	public static final Nil NIL = new Nil();


	private Nil() {}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		return null;
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return "nil";
	}

}

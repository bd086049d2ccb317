/*
 * Only TRUE and FALSE exist, since the constructor is private, so getObject returns one of these
 * two.
 */
package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

public class Bool extends A_Atomic<Boolean> {

	public static final Bool TRUE  = new Bool(true);
	public static final Bool FALSE = new Bool(false);


	private Bool(final boolean value) {
		super(ATOMIC.BOOL, value);
	}

	public static Bool getObject(final boolean b) {
		return b ? Bool.TRUE : Bool.FALSE;
	}

}

/*
 * Sets the integer kinds apart from the decimal ones; it adds nothing beyond the shared number
 * methods.
 */
package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

/**
 * The integer numbers: Byte, Short, Int, Long, BigInt.
 */
public abstract class A_IntNumber<T> extends A_Number<T> {

	protected A_IntNumber(final ATOMIC atomic, final T value) {
		super(atomic, value);
	}

}

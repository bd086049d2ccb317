package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

/**
 * Atomic double value, a decimal kind in A_Number arithmetic.
 */
public class Dec extends A_Number<Double> {

	public Dec(final double value) {
		super(ATOMIC.DEC, value);
	}

}

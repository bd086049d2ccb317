package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

/**
 * Atomic float value, a decimal kind in number arithmetic.
 */
public class JMo_Float extends A_Number<Float> {

	public JMo_Float(final float value) {
		super(ATOMIC.FLOAT, value);
	}

}

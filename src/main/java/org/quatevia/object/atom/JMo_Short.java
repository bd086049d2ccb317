package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

/**
 * Atomic short value, an integer kind in number arithmetic.
 */
public class JMo_Short extends A_IntNumber<Short> {

	public JMo_Short(final short value) {
		super(ATOMIC.SHORT, value);
	}

}

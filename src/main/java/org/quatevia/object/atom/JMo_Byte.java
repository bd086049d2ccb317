package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

/**
 * Atomic byte value, an integer kind in number arithmetic.
 */
public class JMo_Byte extends A_IntNumber<Byte> {

	public JMo_Byte(final byte value) {
		super(ATOMIC.BYTE, value);
	}

}

package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

/**
 * Atomic long value, an integer kind in number arithmetic.
 */
public class JMo_Long extends A_IntNumber<Long> {

	public JMo_Long(final long value) {
		super(ATOMIC.LONG, value);
	}

}

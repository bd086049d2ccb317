package org.quatevia.object.atom;

import java.math.BigInteger;

import org.quatevia.util.ATOMIC;

/**
 * Arbitrary size integer, the last kind that A_Number still divides to whole numbers.
 */
public class JMo_BigInt extends A_IntNumber<BigInteger> {

	public JMo_BigInt(final BigInteger value) {
		super(ATOMIC.BIGINT, value);
	}

}

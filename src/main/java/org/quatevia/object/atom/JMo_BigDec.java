package org.quatevia.object.atom;

import java.math.BigDecimal;

import org.quatevia.util.ATOMIC;

/**
 * Arbitrary precision decimal; A_Number widens every operand to this kind.
 */
public class JMo_BigDec extends A_Number<BigDecimal> {

	public JMo_BigDec(final BigDecimal value) {
		super(ATOMIC.BIGDEC, value);
	}

}

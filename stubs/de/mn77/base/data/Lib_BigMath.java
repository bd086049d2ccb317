// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.data;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Lib_BigMath {

	/**
	 * The fraction is cut toward zero.
	 */
	public static BigInteger convertToBigInteger(final double d) {
		return BigDecimal.valueOf(d).toBigInteger();
	}

}

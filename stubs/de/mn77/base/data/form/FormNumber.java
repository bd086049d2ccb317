// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.data.form;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormNumber {

	public static String round(final double d, final int decimals) {
		return BigDecimal.valueOf(d).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

}

/*
 * Raises a range error when a number lies outside an inclusive range.
 */
package org.quatevia.util;

import org.quatevia.error.RuntimeError;
import org.quatevia.runtime.CallRuntime;

public class Lib_Error {

	public static void ifNotBetween(final CallRuntime cr, final Number min, final Number max, final Number value, final String name) {
		// Bounds and value are compared as doubles. NaN fails both comparisons and is reported as
		// out of range.
		final double v = value.doubleValue();
		if(!(v >= min.doubleValue() && v <= max.doubleValue())) throw new RuntimeError(cr, "Value out of range", name + " " + value + " is not between " + min + " and " + max);
	}

}

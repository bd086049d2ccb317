// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.error;

import java.util.Arrays;

/**
 * Each helper throws by itself; the return type lets callers write "throw Err.x(...)".
 */
public class Err {

	public static RuntimeException invalid(final Object... o) {
		throw new IllegalArgumentException("Invalid: " + Arrays.toString(o));
	}

	public static RuntimeException impossible(final Object... o) {
		throw new IllegalStateException("Impossible: " + Arrays.toString(o));
	}

	public static RuntimeException todo(final Object... o) {
		throw new UnsupportedOperationException("Todo: " + Arrays.toString(o));
	}

	public static void ifNull(final Object o) {
		if(o == null) throw new NullPointerException();
	}

}

// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.data;

public class Lib_String {

	/**
	 * Upper case for the first char; with lowerRest the other chars become lower case.
	 */
	public static String capitalize(final String s, final boolean lowerRest) {
		if(s.isEmpty()) return s;
		final String rest = s.substring(1);
		return Character.toUpperCase(s.charAt(0)) + (lowerRest ? rest.toLowerCase() : rest);
	}

}

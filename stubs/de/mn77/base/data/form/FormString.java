// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.data.form;

import de.mn77.base.data.constant.position.POSITION_H;

public class FormString {

	private static final String SPECIAL = "\\\n\t\r\0";
	private static final String SPECIAL_ESC = "\\ntr0";


	/**
	 * Pads s with c to the width; with cut a longer s is shortened to it. Width 0 leaves s as it is.
	 */
	public static String width(final int width, final char c, final String s, final POSITION_H align, final boolean cut) {
		final int pad = width - s.length();
		if(width == 0 || pad == 0 || pad < 0 && !cut) return s;
		if(pad < 0) return align == POSITION_H.RIGHT ? s.substring(-pad) : s.substring(0, width);
		final int left = align == POSITION_H.LEFT ? 0 : align == POSITION_H.RIGHT ? pad : pad / 2;
		return String.valueOf(c).repeat(left) + s + String.valueOf(c).repeat(pad - left);
	}

	/**
	 * Escapes backslash, line end, tab, carriage return and NUL, and the quote chars that are asked for.
	 */
	public static String escapeSpecialChars(final String s, final boolean singleQuote, final boolean doubleQuote) {
		final StringBuilder sb = new StringBuilder();
		for(final char c : s.toCharArray()) {
			final int i = FormString.SPECIAL.indexOf(c);
			if(i >= 0) sb.append('\\').append(FormString.SPECIAL_ESC.charAt(i));
			else if(c == '\'' && singleQuote || c == '"' && doubleQuote) sb.append('\\').append(c);
			else sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Backslash, both quotes and NUL get a backslash.
	 */
	public static String escapeSlashes(final String s) {
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\0", "\\0");
	}

	public static String unescapeSpecialChars(final String s) {
		final StringBuilder sb = new StringBuilder();
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				final int e = FormString.SPECIAL_ESC.indexOf(c);
				if(e > 0) c = FormString.SPECIAL.charAt(e);
				else if(c == 'u' && i + 4 < s.length()) {
					c = (char)Integer.parseInt(s.substring(i + 1, i + 5), 16);
					i += 4;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Puts s between quote chars; a quote char inside gets the escape char before it. With all,
	 * the special chars are escaped too.
	 */
	public static String quote(final String s, final char quote, final char escape, final boolean all) {
		String r = all ? FormString.escapeSpecialChars(s, false, false) : escape == '\\' ? s.replace("\\", "\\\\") : s;
		r = r.replace("" + quote, "" + escape + quote);
		return quote + r + quote;
	}

}

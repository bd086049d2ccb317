// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlChars {

	private static final String[][] SPECIAL = {{"&", "&amp;"}, {"<", "&lt;"}, {">", "&gt;"}, {"\"", "&quot;"}, {"'", "&#39;"}};


	public static String htmlSpecialChars(String s) {
		for(final String[] e : HtmlChars.SPECIAL)
			s = s.replace(e[0], e[1]);
		return s;
	}

	/**
	 * Like htmlSpecialChars, and every char beyond ASCII as a numeric entity.
	 */
	public static String htmlEntities(final String s) {
		final StringBuilder sb = new StringBuilder();
		HtmlChars.htmlSpecialChars(s).codePoints().forEach(c -> {
			if(c < 128) sb.appendCodePoint(c);
			else sb.append("&#").append(c).append(';');
		});
		return sb.toString();
	}

	public static String htmlEntitiesDecode(final String s) {
		final Matcher m = Pattern.compile("&(amp|lt|gt|quot|apos|#(\\d+)|#[xX]([0-9a-fA-F]+));").matcher(s);
		final StringBuilder sb = new StringBuilder();
		while(m.find()) {
			final int c = m.group(2) != null ? Integer.parseInt(m.group(2)) : m.group(3) != null ? Integer.parseInt(m.group(3), 16) : switch(m.group(1)) {
				case "amp" -> '&';
				case "lt" -> '<';
				case "gt" -> '>';
				case "quot" -> '"';
				default -> '\'';
			};
			m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(c))));
		}
		return m.appendTail(sb).toString();
	}

}

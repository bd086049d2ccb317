/*
 * Finds the text inside the outermost matching pair of brackets in a line of source, skipping
 * escaped chars, strings and chars so brackets inside them do not count.
 */
package org.quatevia.util;

import org.quatevia.error.CodeError;
import org.quatevia.error.DebugInfo;

public class Lib_Parser {

	/**
	 * The names of constants.
	 */
	public static final String CONST = "[A-Z][A-Z0-9_]*";


	/**
	 * The text inside the first pair of open and close in s; strings and chars are skipped.
	 */
	public static String group(final char open, final char close, final String s, final DebugInfo debug) {
		int deep = 0;
		int start = 0;
		for(int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			if(c == '\\') i++;
			else if(c == '"') i += 1 + Lib_StringParser.checkString(s.substring(i), true, debug);
			else if(c == '\'') i += Lib_StringParser.checkChar(s.substring(i), true, debug) - 1;
			else if(c == open && deep++ == 0) start = i + 1;
			else if(c == close && deep > 0 && --deep == 0) return s.substring(start, i);
		}
		throw new CodeError("Unclosed group", s, debug);
	}

}

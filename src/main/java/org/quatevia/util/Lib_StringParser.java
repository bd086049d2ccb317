/*
 * Scans source text to find where a literal, bracket group, type or argument ends, returning
 * indexes or lengths that callers add to their own loop counters. Strings and chars are skipped
 * with checkString and checkChar, so brackets and commas inside them are ignored. When errorOut is
 * set, an unclosed construct raises a CodeError carrying the DebugInfo; otherwise -1 is returned.
 */
package org.quatevia.util;

import de.mn77.base.data.group.Group2;

import java.util.ArrayList;
import java.util.List;

import org.quatevia.error.CodeError;
import org.quatevia.error.DebugInfo;

public class Lib_StringParser {

	/**
	 * s starts at the opening quote, and the result is the literal's full length: 8 for
	 * backslash-u plus four chars, 4 for an escape like '\n', 3 for a plain 'a'. Callers add
	 * length - 1 so that their i++ steps past the closing quote.
	 */
	public static final int checkChar( final String s, final boolean errorOut, final DebugInfo debug ) {
		if(s.length() >= 8 && s.charAt(1) == '\\' && s.charAt(2) == 'u' && s.charAt(7) == '\'') return 8;
		if(s.length() >= 4 && s.charAt(1) == '\\' && s.charAt(3) == '\'') return 4;
		if(s.length() >= 3 && s.charAt(2) == '\'') return 3;
		if(!errorOut) return -1;
		throw new CodeError("Unclosed char", s, debug);
	}


	public static final int checkGetOrList( final String string, final int start, final boolean errorOut, final DebugInfo debug ) {
		final char[] cs = string.toCharArray();
		int deep = 0;

		// Returns the index of the ']' that brings the depth back to 0; strings, chars and (...)
		// groups are jumped over, so their brackets don't count.
		for(int i = start; i < cs.length; i++) {
			final char c = cs[i];
			if(c == '\\') i++;
			else if(c == '[') deep++;
			else if(c == ']') {
				deep--;
				if(deep == 0) return i;
			} else if(c == '(') i = checkGroup(string, i, true, debug);
			else if(c == '"') i += 1 + checkString(string.substring(i), true, debug);
			else if(c == '\'') i += checkChar(string.substring(i), true, debug) - 1;
		}

		if(errorOut) throw new CodeError("Unclosed get/list", string, debug);
		return -1;
	}


	/**
	 * Starts at index 1, past the opener, and returns true once a set char appears with no inner
	 * type char still open; strings are not skipped here. For "[a[b]]", the inner ']' closes depth
	 * 1 and the last ']' is found at depth 0.
	 */
	public static final boolean checkGetSet( final String string, final char type, final char set ) {
		int deep = 0;
		final char[] cs = string.toCharArray();

		for(int i = 1; i < cs.length; i++) {
			final char c = cs[i];
			if(c == type) deep++;
			else if(c == set) {
				if(deep == 0) return true;
				else deep--;
			}
		}

		return false;
	}


	public static final int checkGroup( final String string, final int start, final boolean errorOut, final DebugInfo debug ) {
		final char[] cs = string.toCharArray();
		int deep = 0;

		// start should point at '('. The result is the index of the ')' that returns the depth to
		// 0; a start on any other plain char is returned as it is.
		for(int i = start; i < cs.length; i++) {
			final char c = cs[i];
			if(c == '\\') i++;
			else {
				if(c == '(') deep++;
				if(c == ')') deep--;
				if(c == '"') i += 1 + checkString(string.substring(i), true, debug);
				else if(c == '\'') i += checkChar(string.substring(i), true, debug) - 1;
				else if(deep == 0) return i;
			}
		}

		if(errorOut) throw new CodeError("Unclosed group", string, debug);
		return -1;
	}


	public static final int checkType( final String string, final int start, final boolean errorOut, final DebugInfo debug ) {
		final char[] cs = string.toCharArray();
		int i;

		for(i = start; i < cs.length; i++) {
			final char c = cs[i];
			if(c != '<' && !(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z') && !(c >= '0' && c <= '9') && c != '_') break;
		}

		if(i >= cs.length) {
			if(errorOut) throw new CodeError("Unclosed type", string, debug);
			return -1;
		} else {
			final char c = cs[i];
			if(c == '>') return i;
			if(errorOut) throw new CodeError("Illegal char in type", "Got: '" + c + "' in '" + string.substring(start) + "'", debug);
			return -1;
		}
	}


	/**
	 * string starts at the opening '"'. The result is the raw content length up to the closing
	 * quote, escapes included, so "ab" gives 2; callers add 1 plus this value to land on the
	 * closing quote.
	 */
	public static final int checkString( final String string, final boolean errorOut, final DebugInfo debug ) {
		// String starts with "
		final int l = string.length();
		for(int i = 1; i < l; i++) {
			final char c = string.charAt(i);
			if(c == '\\') i++;
			else if(c == '"') return i - 1;
		}

		if(errorOut) throw new CodeError("Unclosed string", string, debug);
		return -1;
	}


	public static int search( final String string, final int start, final char type, final char set, final char search, final DebugInfo debug ) {
		int deep = 0;
		final char[] cs = string.toCharArray();

		for(int i = start; i < string.length(); i++) {
			final char c = cs[i];
			if(c == type) deep++;
			if(c == set) deep--;
			if(c == search && deep == 0) return i;

			// Skip string
			if(c == '"') i += 1 + checkString(string.substring(i), true, debug);
			// Skip char
			else if(c == '\'') i += checkChar(string.substring(i), true, debug) - 1;
			// Skip list []
			else if(c == '[') i += Lib_Parser.group('[', ']', string.substring(i), debug).length();
			// Skip code {}
			else if(c == '{') i += Lib_Parser.group('{', '}', string.substring(i), debug).length();
		}

		return -1;
	}


	public static List<String> splitArgs( final String string, final DebugInfo debug ) {
		final List<String> out = new ArrayList<>();
		final char[] cs = string.toCharArray();

		// Splits only on top-level commas. The last piece is always added, so "" gives [""] and
		// "a," gives ["a", ""].
		int start = 0;
		for(int i = 0; i < string.length(); i++) {
			final char c = cs[i];
			if(c == ',') {
				out.add(string.substring(start, i));
				start = i + 1;
			}

			// Skip string
			else if(c == '"') i += 1 + checkString(string.substring(i), true, debug);
			// Skip char
			else if(c == '\'') i += checkChar(string.substring(i), true, debug) - 1;
			// Skip get ()
			else if(c == '(') i += Lib_Parser.group('(', ')', string.substring(i), debug).length();
			// Skip list []
			else if(c == '[') i += Lib_Parser.group('[', ']', string.substring(i), debug).length();
			// Skip code {}
			else if(c == '{') i += Lib_Parser.group('{', '}', string.substring(i), debug).length();
		}

		out.add(string.substring(start));
		return out;
	}


	public static Group2<String, String> getNextPar( final String s, final DebugInfo debug ) {
		int start = 0;
		if(s.charAt(start) == '?') start++;
		int abort = 0;

		switch(s.charAt(start)) {
			case '[':
				abort = Lib_Parser.group('[', ']', s, debug).length() + 2;
				break; // ] (2)
			case '{':
				abort = Lib_Parser.group('{', '}', s, debug).length() + 2;
				break; // } (2)
		}

		// Returns the first parameter and the remainder after its comma; with no top-level comma,
		// the result is the whole string and "".
		final int end = search(s, abort, '(', ')', ',', debug);
		final String tpar = end == -1 ? s : s.substring(0, end);
		final String srem = end == -1 ? "" : s.substring(end + 1);
		return new Group2<>(tpar, srem);
	}


	/**
	 * Returns the run of letters, digits, '_', '?' and '¿' from start; "abc?(x)" from 0 gives
	 * "abc?".
	 */
	public static String parseIdentifier( final String s, final int start ) {
		for(int i = start; i < s.length(); i++) {
			final char c = s.charAt(i);
			if(c == '_' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '?' || c == '¿') continue;
			return s.substring(start, i);
		}

		return start == 0 ? s : s.substring(start);
	}
}

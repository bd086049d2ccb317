/*
 * Formats one value for a placeholder of the form {size[!?][<^>][type][:special]}. format parses
 * the placeholder into a width, an overflow flag, an alignment, a type letter and a special
 * string. It then hands the value to one iSpec handler per type and pads or aligns the result
 * through FormString.width. getNext splits a mask into literal and placeholder segments, so a
 * caller can pass each placeholder to format. The handlers check their special string and raise a
 * RuntimeError through the helper methods for any letter they don't accept.
 */
package org.quatevia.util;

import de.mn77.base.data.HtmlChars;
import de.mn77.base.data.Lib_String;
import de.mn77.base.data.constant.position.POSITION_H;
import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.form.FormString;
import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err;

import org.quatevia.error.RuntimeError;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.Bool;
import org.quatevia.object.atom.Char;
import org.quatevia.object.atom.Dec;
import org.quatevia.object.atom.Int;
import org.quatevia.object.atom.JMo_Byte;
import org.quatevia.object.atom.JMo_Float;
import org.quatevia.object.atom.JMo_Long;
import org.quatevia.object.atom.JMo_Short;
import org.quatevia.runtime.CallRuntime;

public class Lib_StrFormat {

	/**
	 * Used only inside iSpecString: NUL selects escapeSlashes and ALL selects escapeSpecialChars,
	 * both for the escape that was requested and for the escape that quoting already applied.
	 */
	private enum STR_ESCAPE {
		NONE, NUL, ALL
	}


	// ASSUME: s.charAt(0)=='{' && s.charAt(s.length()-1)=='}'
	public static String format( final CallRuntime cr, final String s, final I_Object o ) {
		/**
		 * FORMAT {size[!?][<^>][type][:special]}
		 */
		final int len = s.length();
		// Converted up front because "{}" returns this text unchanged and the 's' type formats it;
		// every other type converts o again inside its own handler.
		String os = Lib_Convert.getStringValue(cr, o);
		if(len == 2) return os; // No special format

		int fs = 0;
		boolean cut = false;
		POSITION_H align = null;
		char typ = 's';
		String sp = "";
		int pos = 1;
		// Stages 1 to 6 read size, overflow, alignment, type, ':' and special. A stage that
		// doesn't use the current char does i--, so the next stage sees the same char. Trace for
		// "{10!>d:2}": fs=10, cut=true, align RIGHT, typ 'd', sp "2".
		byte stage = 1;

		for(int i = 1; i < len; i++) {
			final char c = s.charAt(i);
			if(stage == 1) {
				// Read: Field size
				if(c < '0' || c > '9') {
					final String snum = s.substring(pos, i);
					// With no leading digits, as in "{<s}", the width is 0.
					fs = snum.length() == 0 ? 0 : Integer.parseInt(snum);
					pos = i;
					stage++;
					i--;
				}
			} else if(stage == 2) {
				// Read: Overflow behavior
				pos = i;
				if(c == '!' || c == '?') cut = c == '!';
				else i--;
				stage++;
			} else if(stage == 3) {
				// Read: Alignment
				pos = i;
				if(c == '<') align = POSITION_H.LEFT;
				else if(c == '^') align = POSITION_H.CENTER_2;
				else if(c == '>') align = POSITION_H.RIGHT;
				else i--;
				stage++;
			} else if(stage == 4) {
				// Read: Type
				if(c == 'i' || c == 'd' || c == 'c' || c == 's' || c == 'b' || c == 't') typ = c;
				else {
					// With no explicit type letter, the type comes from the class of o, and i--
					// passes the char on to stage 5. The closing '}' also reaches this branch, so
					// "{5}" infers its type here.
					if(o instanceof Bool) typ = 'b';
					else if(o instanceof Char) typ = 'c';
					else if(o instanceof Dec) typ = 'd';
					else if(o instanceof Int) typ = 'i';
					else if(o instanceof JMo_Byte) typ = 'i';
					else if(o instanceof JMo_Float) typ = 'd';
					else if(o instanceof JMo_Long) typ = 'i';
					else if(o instanceof JMo_Short) typ = 'i';
					else typ = 's';
					i--;
				}
				pos = i + 1;
				stage++;
			} else if(stage == 5) {
				// Read: Enter special
				if(len - 1 > i && c != ':') throw new RuntimeError(cr, "Invalid format field", "The ':' is missing! Please try: '" + s.substring(0, i) + ':' + s.substring(i) + "'");
				pos = i + 1;
				stage++;
			} else if(stage == 6) {
				// Read: Special
				if(len - 1 > i) sp = s.substring(i, len - 1);
				break;
			}
		}

		// Number types ('d', 'i') default to right alignment and all other types to left; an
		// alignment written in the placeholder is kept.
		switch(typ) {
			case 'b':
				if(align == null) align = POSITION_H.LEFT;
				os = iSpecBool(cr, o, sp);
				break;
			case 'c':
				if(align == null) align = POSITION_H.LEFT;
				os = iSpecChar(cr, o, sp, s);
				break;
			case 'd':
				if(align == null) align = POSITION_H.RIGHT;
				os = iSpecDec(cr, o, sp);
				break;
			case 'i':
				if(align == null) align = POSITION_H.RIGHT;
				os = iSpecInt(cr, o, sp, s);
				break;
			case 's':
				if(align == null) align = POSITION_H.LEFT;
				os = iSpecString(cr, os, sp, s);
				break;
			case 't':
				if(align == null) align = POSITION_H.LEFT;
				os = iSpecType(cr, o, sp);
				break;
			default:
				throw Err.todo(s, os, typ);
		}

		return FormString.width(fs, ' ', os, align, cut);
	}


	/**
	 * Returns the next segment from start, paired with a flag: (false, literal text ending before
	 * the next '{') or (true, "{...}" including both braces). Escaped chars stay in the text but
	 * can't open or close a placeholder. For "ab{3}c": start 0 gives (false,"ab"), start 2 gives
	 * (true,"{3}"), start 5 gives (false,"c").
	 */
	public static final Group2<Boolean, String> getNext( final String mask, final int start ) {
		boolean open = false;

		for(int i = start; i < mask.length(); i++) {
			final char c = mask.charAt(i);
			if(c == '\\') i++;
			else {
				if(c == '{') {
					if(i != start) return new Group2<>(false, mask.substring(start, i));
					open = true;
				}
				if(c == '}' && open) return new Group2<>(true, mask.substring(start, i + 1));
			}
		}

		// At the end of the mask, an unclosed '{' still yields true together with the rest of the
		// mask.
		return new Group2<>(open, mask.substring(start));
	}


	//--- Special format handlers


	// ASSUME: full.charAt(0)=='{' && full.charAt(full.length()-1)=='}'
	private static String iSpecString( final CallRuntime cr, String os, final String sp, final String full ) {
		// Letters form five groups, each allowed at most once: escape (e, E, r), quote (1-4), html
		// (d, H, h), case (C, c, l, u) and trim (t). Any other letter throws.
		if(sp.length() == 0) return os;

		Character escQuote = null;
		Character escape = null;
		Character caseing = null;
		Character html = null;
		boolean trim = false;

		for(final char c : sp.toCharArray()) {
			switch(c) {
				// Escape / Sanitize
				case 'E':
				case 'e':
				case 'r':
					if(escape != null) throw iSpecThrow(cr, "String", "Only one escape conversion is allowed [e,s,r] but got: " + sp);
					escape = c;
					break;
				// Quote
				case '1':
				case '2':
				case '3':
				case '4':
					if(escQuote != null) throw iSpecThrow(cr, "String", "Only one quote type is allowed [1,2,3,4] but got: " + sp);
					escQuote = c;
					break;
				// HTML
				case 'd':
				case 'H':
				case 'h':
					if(html != null) throw iSpecThrow(cr, "String", "Only one html conversion is allowed [h,H,d] but got: " + sp);
					html = c;
					break;
				// Change case
				case 'C':
				case 'c':
				case 'l':
				case 'u':
					if(caseing != null) throw iSpecThrow(cr, "String", "Only one case type is allowed [l,u,c,C] but got: " + sp);
					caseing = c;
					break;
				// Trim
				case 't':
					if(trim) throw iSpecThrow(cr, "String", "Trim was already set: " + sp);
					trim = true;
					break;
				default:
					throw iSpecCharThrow(cr, "String", c, sp, full);
			}
		}

		// The steps run in a fixed order: trim, 'r' unescape, html, case, then quote. The 'e' and
		// 'E' escapes are only recorded here and run last, so they act on the converted text.
		if(trim) os = os.trim();
		STR_ESCAPE doEscape = STR_ESCAPE.NONE;
		STR_ESCAPE done = STR_ESCAPE.NONE;

		if(escape != null) switch(escape) {
			case 'e':
				doEscape = STR_ESCAPE.NUL;
				break;
			case 'E':
				doEscape = STR_ESCAPE.ALL;
				break;
			case 'r':
				os = FormString.unescapeSpecialChars(os);
				break;
		}
		if(html != null) switch(html) {
			case 'd':
				os = HtmlChars.htmlEntitiesDecode(os);
				break;
			case 'H':
				os = HtmlChars.htmlEntities(os);
				break;
			case 'h':
				os = HtmlChars.htmlSpecialChars(os);
				break;
		}
		if(caseing != null) switch(caseing) {
			case 'C':
				os = Lib_String.capitalize(os, false);
				break;
			case 'c':
				os = Lib_String.capitalize(os, true);
				break;
			case 'l':
				os = os.toLowerCase();
				break;
			case 'u':
				os = os.toUpperCase();
				break;
		}
		// Quotes 1 and 2 escape the quote char with a backslash, while 3 and 4 double it; 'E' is
		// passed on as the extra escaping flag.
		if(escQuote != null) {
			boolean escape2 = doEscape == STR_ESCAPE.ALL;
			switch(escQuote) {
				case '1':
					os = FormString.quote(os, '\'', '\\', escape2);
					break;
				case '2':
					os = FormString.quote(os, '"', '\\', escape2);
					break;
				case '3':
					os = FormString.quote(os, '\'', '\'', escape2);
					break;
				case '4':
					os = FormString.quote(os, '"', '"', escape2);
					break;
			}
			// Setting done after quoting makes the step below skip the recorded 'e' or 'E' escape.
			done = escape2 ? STR_ESCAPE.ALL : STR_ESCAPE.NUL;
		}

		if(doEscape != STR_ESCAPE.NONE && done == STR_ESCAPE.NONE) switch(doEscape) {
			case NUL:
				os = FormString.escapeSlashes(os);
				break;
			case ALL:
				os = FormString.escapeSpecialChars(os, false, false);
				break;
		}

		return os;
	}


	private static String iSpecChar( final CallRuntime cr, final I_Object o, final String sp, final String full ) {
		// Only a single 'l' or 'u' is accepted; a longer special throws before its letters are
		// checked.
		String os = "" + Lib_Convert.getCharValue(cr, o, true);
		if(sp.length() == 0) return os;
		if(sp.length() > 1) throw iSpecFormatThrow(cr, "Character", sp);

		switch(sp.charAt(0)) {
			case 'l':
				return os.toLowerCase();
			case 'u':
				return os.toUpperCase();
			default:
				throw iSpecCharThrow(cr, "Character", sp.charAt(0), sp, full);
		}
	}


	private static String iSpecInt( final CallRuntime cr, final I_Object o, final String sp, final String full ) {
		String os = "" + Lib_Convert.getIntValue(cr, o, false);
		if(sp.length() == 0) return os;
		if(sp.length() > 1) throw iSpecFormatThrow(cr, "Integer", sp);

		// Prefixes '+' to any value that isn't negative: 5 gives "+5", 0 gives "+0", and -3 stays
		// "-3".
		if(sp.charAt(0) == '+') return os.charAt(0) == '-' ? os : '+' + os;
		throw iSpecCharThrow(cr, "Integer", sp.charAt(0), sp, full);
	}


	private static String iSpecDec( final CallRuntime cr, final I_Object o, String sp ) {
		final double dd = Lib_Convert.getDoubleValue(cr, o);
		if(sp.length() == 0) return "" + dd;

		String add = "";
		// A leading '+' is removed and later added back only when the value isn't negative;
		// whatever remains is the number of decimal places.
		if(sp.charAt(0) == '+') {
			add = dd < 0 ? "" : "+";
			sp = sp.substring(1);
		}
		String os = "" + dd;
		// "0" uses Math.round, so 2.5 gives "3" with no decimal point. Other digits go to
		// FormNumber.round, and a non-numeric rest such as "x" throws.
		if(sp.equals("0")) os = "" + Math.round(dd);
		else if(sp.length() > 0) try {
			final int nks = Integer.parseInt(sp);
			os = FormNumber.round(dd, nks);
		} catch(final NumberFormatException e) {
			throw iSpecFormatThrow(cr, "Decimal", sp);
		}
		return add + os;
	}


	private static String iSpecBool( final CallRuntime cr, final I_Object o, final String sp ) {
		final boolean b = Lib_Convert.getBoolValue(cr, o);
		if(sp.length() == 0) return "" + b;
		if(sp.length() > 1) throw iSpecThrow(cr, "Bool", sp);

		switch(sp.charAt(0)) {
			case 'C':
			case 'c':
				return b ? "True" : "False";
			case 'l':
				return b ? "true" : "false";
			case 'u':
				return b ? "TRUE" : "FALSE";
			default:
				throw iSpecFormatThrow(cr, "Bool", sp);
		}
	}


	private static String iSpecType( final CallRuntime cr, final I_Object o, final String sp ) {
		if(sp.length() != 0) throw iSpecFormatThrow(cr, "Type", sp);
		// Takes no special and prints the type name of the value that Lib_Convert.getValue returns
		// for o.
		final I_Object t = Lib_Convert.getValue(cr, o);
		return t.getType(cr).toString();
	}


	//--- Helper


	private static RuntimeError iSpecThrow( final CallRuntime cr, final String stype, final String desc ) {
		// This helper throws by itself. Its RuntimeError return type lets callers write "throw
		// iSpecThrow(...)", so the compiler sees that branch end.
		throw new RuntimeError(cr, "Invalid format specification for type: " + stype, desc);
	}


	private static RuntimeError iSpecFormatThrow( final CallRuntime cr, final String stype, final String sp ) {
		final String desc = "Invalid special format: '" + sp + "'";
		throw iSpecThrow(cr, stype, desc);
	}


	private static RuntimeError iSpecCharThrow( final CallRuntime cr, final String stype, final char c, final String sp, final String full ) {
		final String desc = "Invalid special format char '" + c + "' in '" + full + "'";
		throw iSpecThrow(cr, stype, desc);
	}
}

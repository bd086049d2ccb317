/*
 * Checks Str.format placeholders from the script side: width, alignment and cutting, the type
 * letters d, i, b, c, t and s with their option chars, and the errors for bad options and for too
 * few or too many values.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class FormatTest {

	@Test
	void alignmentAndCut() throws IOException {
		// Numbers align right and strings align left by default; '<' forces left. "{6^}" centers
		// "ab" with two spaces on each side. '!' cuts to the width and keeps the start, while '!>'
		// keeps the end.
		assertEquals("[   42]\n[42   ]\n[ab   ]\n[  ab  ]\n[abc]\n[def]\n", out("""
			"[{5}]".format(42).print
			"[{5<}]".format(42).print
			"[{5}]".format("ab").print
			"[{6^}]".format("ab").print
			"[{3!}]".format("abcdef").print
			"[{3!>}]".format("abcdef").print"""));
	}

	@Test
	void fieldTypes() throws IOException {
		// "d:2" rounds to two decimals, and "d:+0" rounds 2.5 to 3 with a sign. "t" gives the
		// type, and "{}" takes the values in order. "+" on a Str joins any value, including nil.
		assertEquals("3.14\n+3\n+5\n-5\nTRUE\nQ\n<Int>\n1 and x\na1cnil\n", out("""
			"{d:2}".format(3.14159).print
			"{d:+0}".format(2.5).print
			"{i:+}".format(5).print
			"{i:+}".format(-5).print
			"{b:u}".format(true).print
			"{c:u}".format('q').print
			"{t}".format(5).print
			"{} and {}".format(1, 'x').print
			("a" + 1 + 'c' + nil).print"""));
	}

	@Test
	void stringSpecials() throws IOException {
		// In order: u makes upper case, tC trims and capitalizes, 2 puts double quotes and
		// escapes, 3 puts single quotes with an inner quote doubled, E escapes the newline, h
		// turns HTML specials into entities, H also turns non-ASCII chars into numeric entities (ä
		// gives &#228;), and d decodes entities, hex &#x41; included.
		assertEquals("ABC\nHello\n\"a\\\"b\"\n'it''s'\na\\nb\n&lt;a&gt;\n&#228;\n<A\n", out("""
			"{s:u}".format("abc").print
			"{s:tC}".format("  hello ").print
			"{s:2}".format("a\\"b").print
			"{s:3}".format("it's").print
			"{s:E}".format("a\\nb").print
			"{s:h}".format("<a>").print
			"{s:H}".format("\u00e4").print
			"{s:d}".format("&lt;&#x41;").print"""));
	}

	@Test
	void errors() throws IOException {
		assertTrue(error("\"{s:x}\".format(\"a\")").contains("Invalid special format char 'x'"));
		assertTrue(error("\"{s:uu}\".format(\"a\")").contains("Only one case type"));
		// Option chars after "i:" other than those shown are refused, as is a missing ':' between
		// width and decimals.
		assertTrue(error("\"{i:5}\".format(3)").contains("Invalid special format"));
		assertTrue(error("\"{5d3}\".format(1.0)").contains("The ':' is missing"));
		assertTrue(error("\"{} {}\".format(1)").contains("Too few values"));
		assertTrue(error("\"{}\".format(1, 2)").contains("Too many values"));
	}

}

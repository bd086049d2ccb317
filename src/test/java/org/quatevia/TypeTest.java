/*
 * Checks types from the script side: typed declarations with upgrades and defaults, conversion
 * methods, type objects and construction by type name, var functions such as ++ and +=, the result
 * type of mixed arithmetic, and conversion and range errors.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TypeTest {

	@Test
	void typedDeclarations() throws IOException {
		// Storing an Int into Long l upgrades it to Long, and Str s = 5 becomes "5". Int? without
		// a value is nil, while Int without a value is 0. DecNumber d = 3 becomes 3.0. The typed
		// upper-case X is declared first and set afterwards.
		assertEquals("<Long>\n5!\nnil\n0\n3.0\n4\n", out("""
			Int i = 5
			Long l = i
			l.type.print
			Str s = 5
			(s + "!").print
			Int? n
			n.print
			Int z
			z.print
			DecNumber d = 3
			d.print
			Int X
			X = 4
			X.print"""));
	}

	@Test
	void conversions() throws IOException {
		// 3.7.toInt cuts to 3; '7'.toInt gives the digit 7; "1,5".toDec accepts a comma; 0.toBool
		// is false.
		assertEquals("43\n3\n7\n1.5\n1\nfalse\n5\nx\n2.5\n", out("""
			("42".toInt + 1).print
			3.7.toInt.print
			'7'.toInt.print
			"1,5".toDec.print
			true.toInt.print
			0.toBool.print
			5b.toStr.print
			"x".toChar.print
			2.5m.toFloat.print"""));
	}

	@Test
	void newAndTypeObjects() throws IOException {
		// Int("12") and Int "12" both convert; a bare Dec gives 0.0 and a bare Str gives an empty
		// line. 5 and 5l have different types, and a type literal such as <List<Int>> prints
		// itself.
		assertEquals("12\n12\n0.0\n\ntrue\nfalse\n<List<Int>>\n", out("""
			Int("12").print
			Int "12"
			.print
			Dec.print
			Str.print
			(5.type == <Int>).print
			(5.type == 5l.type).print
			<List<Int>>.print"""));
	}

	@Test
	void varFunctions() throws IOException {
		// 5 becomes 6, then 16, then 32; then 31, 30, and 30 / 10 = 3.
		assertEquals("32\n3\n", out("""
			x = 5
			x++
			x += 10
			x *= 2
			x.print
			x--
			x -= 1
			x /= 10
			x.print"""));
	}

	@Test
	void mixedArithmetic() throws IOException {
		// The result takes the wider operand type: Int + Long gives Long, Byte + Int gives Int,
		// Short * BigInt gives BigInt. 0.1 + 0.2 prints exactly 0.3.
		assertEquals("<Long>\n<Int>\n<Float>\n<BigDec>\n<BigInt>\n3.0\ntrue\n0.3\n", out("""
			(1 + 2l).type.print
			(5b + 1).type.print
			(1.5f * 2).type.print
			(1n + 1.5m).type.print
			(2s * 3n).type.print
			(1.5f * 2).print
			(2l <= 2.0).print
			(0.1 + 0.2).print"""));
	}

	@Test
	void errors() throws IOException {
		assertTrue(error("Int bad = \"x\"").contains("bad must be <Int>, got <Str>"));
		// The Byte range in the message reaches 255, not 127.
		assertTrue(error("300.toByte").contains("Int 300 is not between -128 and 255"));
		assertTrue(error("\"abc\".toInt").contains("Impossible conversion"));
		assertTrue(error("65.toChar").contains("Impossible conversion"));
		// "NaN" converts to a Dec, but turning that into an Int is out of range.
		assertTrue(error("\"NaN\".toDec.toInt").contains("Value out of range"));
		assertTrue(error("(1 / 0).print").contains("Arithmetic error"));
	}

}

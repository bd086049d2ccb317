/*
 * Checks the ">strict" levels, where each higher level refuses more syntax while plain forms keep
 * working, and also shell commands in backticks and the "--sandbox" option, which removes commands
 * whatever the level.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class StrictTest {

	private static void refused(final String level, final String message, final String... lines) throws IOException {
		// Each line runs alone under the level and must fail with the message followed by " (",
		// where the detail begins.
		for(final String line : lines)
			assertTrue(error(">strict " + level + "\n" + line).contains(message + " ("), line);
	}

	@Test
	void levelLow() throws IOException {
		assertEquals("5\n", out(">strict low\n{ 2 + 3 }.print"));
	}

	@Test
	void levelMedium() throws IOException {
		// Medium refuses the § shortcut, a printed block literal and a selection on a list
		// literal, but still allows lists built from expressions and indexing a variable.
		StrictTest.refused("medium", "Unknown object", "\u00a7.print", "{1}.print");
		StrictTest.refused("medium", "Invalid function call", "[1, 2]{it > 1}");
		assertEquals("3\n", out(">strict medium\nx = [1 + 2]\nx[1].print"));
	}

	@Test
	void levelHigh() throws IOException {
		StrictTest.refused("high", "Unknown object", "`echo hi`");
		// High also refuses commands, indexing a literal, ranges, ++, += and string keys on a
		// tree, but keeps list literals and bracketed arithmetic.
		StrictTest.refused("high", "Invalid function call", "[1, 2][1]", "(1..2)", "x = 1\nx++", "x = 1\nx += 1", ">(a=1).\"a\"");
		assertEquals("[1,2]\n3\n", out(">strict high\n[1, 2].print\n(1 + 2).print"));
	}

	@Test
	void levelInsane() throws IOException {
		// Insane refuses even infix operators, plain assignment, brackets and list literals,
		// leaving only calls on simple literals.
		StrictTest.refused("insane", "Invalid function call", "1 + 2", "x = 2");
		StrictTest.refused("insane", "Unknown object", "(1)", "[1]");
		assertEquals("ok\n", out(">strict insane\n\"ok\".print"));
		assertTrue(error(">strict odd").contains("Unknown strict level"));
	}

	@Test
	void commands() throws IOException {
		// A backtick command's output becomes a Str. "b\na" before `sort` is fed to the command as
		// input, giving a then b; acute accents also delimit commands.
		assertEquals("hi\na\nb\nx\n", out("`echo hi`.print\n\"b\\na\" `sort`.print\n\u00b4echo x\u00b4.print"));
		// A non-zero exit status gives an External error that shows the command and its status.
		assertTrue(error("`exit 3`").contains("External error: System command failed (exit 3 (exit status 3))"));
	}

	@Test
	void sandbox() throws IOException {
		assertEquals("1\n", out("1.print", "--sandbox"));
		assertTrue(error("`echo hi`", "--sandbox").contains("Unknown object"));
		assertTrue(error("\"a\" `cat`", "--sandbox").contains("Invalid function call"));
		// The sandbox wins over ">strict low": commands stay unknown, and piping into one is
		// refused as a call.
		assertTrue(error(">strict low\n`echo hi`", "--sandbox").contains("Unknown object"));
	}

}

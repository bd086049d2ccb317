/*
 * Checks core parsing and evaluation through whole scripts: operator priorities, literal forms,
 * variable scope and constants, magic values, statements over several lines, and the text and line
 * number of code errors.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class CoreTest {

	@Test
	void priorities() throws IOException {
		// 1 + 2 * 3 is 7, and 10 - 2 - 3 is 5, so operators run left to right; 7 / 2 gives 3 on
		// integers, while 7.0 / 2 gives 3.5.
		assertEquals("7\n9\n7\n5\ntrue\n3\n3.5\n2\ntrue\n", out("""
			(1 + 2 * 3).print
			((1 + 2) * 3).print
			(2 * 3 + 1).print
			(10 - 2 - 3).print
			(1 + 2 == 3).print
			(7 / 2).print
			(7.0 / 2).print
			(10 % 4).print
			(3 > 2).print"""));
	}

	@Test
	void numberAndTextForms() throws IOException {
		// 0x1F + 0b11 + 0o10 is 31 + 3 + 8 = 42. 5l prints without its suffix, but inside a list
		// 2l keeps it.
		assertEquals("42\nA\na\"b\n[1,\"a\",'c',2l]\n5\n<Float>\n-4\n", out("""
			(0x1F + 0b11 + 0o10).print
			'\\u0041'.print
			"a\\"b".print
			[1, "a", 'c', 2l].print
			5l.print
			1.5f.type.print
			-4.print"""));
	}

	@Test
	void variablesAndConstants() throws IOException {
		// After x = x + 1, x is 5. ":x" inside the block makes an x of its own there, so 9 is
		// printed inside and the outer x still prints 5.
		assertEquals("9\n5\n", out("""
			x = 4
			x = x + 1
			[1].each {
				:x = 9
				x.print
			}
			x.print"""));
		// Reassigning an upper-case name fails, and reading a name never assigned fails.
		assertTrue(error("MAX = 3\nMAX = 4").contains("Constant is already set (MAX)"));
		assertTrue(error("y.print").contains("Variable is not initialized (y)"));
	}

	@Test
	void magicValuesAndBlocks() throws IOException {
		assertEquals("nil\ntrue\nMain\n5\n", out("nil.print\ntrue.print\nthis.print\n{ 2 + 3 }.print"));
	}

	@Test
	void statementsOverLines() throws IOException {
		// An open bracket carries the statement onto the next line, '#' starts a comment outside
		// strings, and a line starting with '.' continues the statement before it.
		assertEquals("[1,2]\na#b\n7\n", out("""
			y = [1,
				2]   # a comment
			y.print
			"a#b".print # another
			z = 7
			.print"""));
	}

	@Test
	void errorLines() throws IOException {
		final String e = error("\n(1 + 2) ?");
		assertTrue(e.matches("Code error: Invalid function call \\(For object '.*' from type <Call> got: \\?\\) @ .*\\.qv:2\n"), e);
		assertTrue(error("\"abc").startsWith("Code error: Unclosed string"));
		assertTrue(error("@@").startsWith("Code error: Unknown object (@@)"));
		assertTrue(error("[1, 2").startsWith("Code error: Unclosed group"));
		assertTrue(error("1 +").startsWith("Code error: Missing value"));
		// A closing bracket with no opening one is reported on its own line.
		assertTrue(error("1.print\n}").matches("Code error: Unexpected closing bracket \\(}\\) @ .*:2\n"));
	}

}

/*
 * Checks events and magic names: handlers bound with "obj @name { }" run in the order they were
 * added with "it" set to the argument, the one-char shortcuts, the magic constants _LINE and
 * _FILE, and their error messages.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class EventTest {

	@Test
	void eventsRunTheirHandlersInOrder() throws IOException {
		// "x.@e" without an argument gives it as nil; an event with no handlers gives back its
		// object, so 5 is printed.
		assertEquals("hi Ann\nsecond\nnil\n5\n", out("""
			this @greet {
				("hi " + it).print
			}
			this @greet {
				"second".print
			}
			this.@greet("Ann")
			x = [1]
			x @e {
				it.print
			}
			x.@e
			5.@none(1).print"""));
	}

	@Test
	void magicShortcuts() throws IOException {
		// The shortcuts print like their named forms: § as this (Main), ° as it, % as func
		// (Main.f), $ as loop (LoopHandle) and € as app.
		assertEquals("Main\n1\n2\nMain.f\nLoopHandle\napp\n", out("""
			\u00a7.print
			[1, 2].each {
				\u00b0.print
			}
			::f() = %
			f().print
			[3].each {
				$.print
			}
			\u20ac.print"""));
	}

	@Test
	void magicConstants() throws IOException {
		// The leading newline makes _LINE 2; _FILE is the script's path, which ends in .qv.
		final String out = out("\n_LINE.print\n_FILE.print");
		assertTrue(out.matches("2\n.*\\.qv\n"), out);
	}

	@Test
	void errors() throws IOException {
		assertTrue(error("it ?").contains("For magic variable 'it' got: ?"));
		assertTrue(error("_LINE ?").contains("For magic constant '_LINE' got: ?"));
		assertTrue(error("func.print").contains("No function found."));
	}

}

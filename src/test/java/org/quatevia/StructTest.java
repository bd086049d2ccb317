/*
 * Checks the data structures from the script side: list get and set by position from 1, selection
 * with a block and update through it, ranges with each and loop.break, tables and trees, and the
 * out-of-range and unknown-key errors.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class StructTest {

	@Test
	void listGetSet() throws IOException {
		// Positions start at 1, so l[2] of [3, 1, 2] is 1. List(1, 2) and "List 1, 2" with .print
		// on the next line both build [1,2], and a bare List is empty.
		assertEquals("1\n[3,9,2]\n[1,2]\n[]\n[1,2]\n", out("""
			l = [3, 1, 2]
			l[2].print
			l[2] = 9
			l.print
			List(1, 2).print
			List.print
			List 1, 2
			.print"""));
	}

	@Test
	void selectUpdate() throws IOException {
		// l{it > 2} selects [3,9]; assigning to the selection sets each selected item to 0, giving
		// [0,0,2].
		assertEquals("[3,9]\n[0,0,2]\n", out("""
			l = [3, 9, 2]
			l{it > 2}.print
			l{it > 2} = 0
			l.print"""));
	}

	@Test
	void rangeAndEach() throws IOException {
		// ":n" names the loop variable n instead of it, so sum is 1 + 2 + 3 + 4 = 10; loop.break
		// stops after the first item, 5.
		assertEquals("[1,2,3,4]\n10\n5\n", out("""
			(1..4).print
			sum = 0
			(1..4).each :n {
				sum = sum + n
			}
			sum.print
			[5, 6, 7].each {
				it.print
				loop.break
			}"""));
	}

	@Test
	void tableAndTree() throws IOException {
		// "|1,2|3,4|" is a table of two rows, and t[2] is the row [3,4]. Tree keys work both by
		// name and as strings, and assigning to the new key "d" adds it at the end.
		assertEquals("|1,2|3,4|\n[3,4]\n1\n2\n>(a=5,b=>(c=2),d=\"x\")\n", out("""
			t = |1,2|3,4|
			t.print
			t[2].print
			tr = >(a=1, b=>(c=2))
			tr."a".print
			tr.b.c.print
			tr.a = 5
			tr."d" = "x"
			tr.print"""));
	}

	@Test
	void outOfRange() throws IOException {
		// Lists and tables both check 1..size, so positions 0 and 7 fail.
		assertTrue(error("l = [1, 2]\nl[7]").contains("Position 7 is not between 1 and 2"));
		assertTrue(error("t = |1|2|\nt[0]").contains("Position 0 is not between 1 and 2"));
		assertTrue(error(">(a=1).b").contains("Unknown key (b)"));
	}

}

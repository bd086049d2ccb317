/*
 * Checks script functions defined with "::": typed and default parameters, alias names, rest
 * parameters, recursion, setting the result through func, early return, control functions marked
 * with '^' that drive the caller's block or stream, exporting a loop to that block, and the errors
 * for calls and definitions.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class FunctionTest {

	@Test
	void definitionsAndCalls() throws IOException {
		// "all|every" gives one function two names; "Int... xs" gathers the rest into a list,
		// which is empty with no arguments. In sum, "[n]{it > 0}" runs the block only while n > 0,
		// and assigning to func sets the result: sum(3) = 3 + 2 + 1 + 0 = 6.
		assertEquals("16\nHello, Ann\nHi, Bob\n[1,2,3]\n[]\n[[1,2],[5,10]]\n6\n", out("""
			::square(Int x) Int = x * x
			square(4).print
			::greet(Str who, Str how = "Hello") {
				(how + ", " + who).print
			}
			greet("Ann")
			this.greet("Bob", "Hi")
			::all|every(Int... xs) = xs
			every(1, 2, 3).print
			all().print
			::pair(Int a) = [a, a * 2]
			[pair(1), pair(5)].print
			::sum(Int n) Int {
				m = n
				s = 0
				[n]{it > 0}.each {
					s = sum(n - 1)
				}
				func = m + s
			}
			sum(3).print"""));
	}

	@Test
	void returnEndsTheFunction() throws IOException {
		// half(9) returns 9 / 2 = 4 before the print runs; a body that never assigns func gives
		// nil, even though its last value is 5.
		assertEquals("4\nnil\n", out("""
			::half(Int x) Int {
				func.return(x / 2)
				"not reached".print
			}
			half(9).print
			::none() {
				5
			}
			none().print"""));
	}

	@Test
	void controlFunctions() throws IOException {
		// twice() runs the block with 1 and 2, giving 10 and 20, and then without a block prints
		// false. func.init(1, 3) evaluates argument 1 with it = 3, so x is 6; pass pushes 4 into
		// its block, giving 8; s() sees the following .print as a stream and pushes 7 to it.
		assertEquals("true\n10\n20\nfalse\n6\n8\ntrue\n7\n", out("""
			::twice()^ {
				func.hasBlock.print
				func.pushBlock(1)
				func.execBlock(2)
			}
			twice() { (it * 10).print }
			twice()
			::later(x)^ {
				func.init(1, 3)
				x.print
			}
			later(it * 2)
			::pass(Int n)^ {
				func.init
				func.push(n)
			}
			pass(4) { it * 2 }.print
			::s()^ {
				func.hasStream.print
				func.pushStream(7)
			}
			s().print"""));
		// The caller's block runs in the caller's run: its variables and func.
		assertEquals("1\ntop\nMain.f\n", out("""
			::rec(Int n)^ {
				func.init
				v = n
				[n]{it > 0}.each {
					rec(n - 1) { v.print }
				}
				func.execBlock(nil)
			}
			rec(1) { "top".print }
			::once()^ {
				func.pushBlock(nil)
			}
			::f() {
				once() { func.print }
			}
			f()"""));
	}

	@Test
	void exportLoop() throws IOException {
		// %s is replaced below by either func.exportLoop or nothing.
		final String loopy = """
			::loopy()^ {
				[1, 2, 3].each {
					%s
					func.pushBlock(it)
				}
			}
			loopy() {
				it.print
				loop.break
			}""";
		// With the export, loop.break in the caller's block stops the each inside loopy after the
		// first item, so only 1 prints.
		assertEquals("1\n", out(loopy.formatted("func.exportLoop")));
		assertTrue(error(loopy.formatted("")).contains("No loop found."));
	}

	@Test
	void errors() throws IOException {
		assertTrue(error("::greet(Str who, Str how = \"Hello\") {\n}\ngreet()").contains("Invalid amount of arguments"));
		assertTrue(error("::square(Int x) = x * x\nsquare(\"a\")").contains("Argument 1 must be <Int>, got <Str>"));
		assertTrue(error("::f() Int = \"x\"\nf()").contains("Result of f must be <Int>"));
		assertTrue(error("::f() {\n\tfunc.pushBlock(1)\n}\nf()").contains("Invalid block access"));
		assertTrue(error("::f()^ {\n\tfunc.exportLoop\n}\nf()").contains("No loop found."));
		// f has a single parameter, so position 4 is outside 1..1.
		assertTrue(error("::f(x)^ {\n\tfunc.init(4)\n}\nf(1)").contains("4 is not between 1 and 1"));
		// Magic names such as "it" cannot be used as function names.
		assertTrue(error("::it() = 1").contains("Forbidden function name"));
	}

}

/*
 * Checks the _ArgumentTestDummy object against the script runner: that creation passes nine
 * arguments of fixed types, that its typed methods return what they get, and the messages for
 * wrong types, wrong counts and unknown methods.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ArgumentTestDummyTest {

	/**
	 * The constructor takes exactly nine arguments, one literal of each kind, as the count error
	 * below shows.
	 */
	private static final String NEW = "d = _ArgumentTestDummy(nil, true, 3, 4l, 1.5, 'c', \"s\", 7, [1])\n";


	@Test
	void creationPrintsTheArguments() throws IOException {
		// The arguments print comma-joined without spaces, and a declaration typed with the
		// underscore name accepts the object.
		assertEquals("nil,true,3,4l,1.5,'c',\"s\",7,[1]\n<_ArgumentTestDummy>\n", out(ArgumentTestDummyTest.NEW + "_ArgumentTestDummy e = d\ne.type.print"));
	}

	@Test
	void typedMethods() throws IOException {
		// The check uses endsWith because the creation line is printed first.
		assertTrue(out(ArgumentTestDummyTest.NEW + """
			d.testInt(5).print
			d.testStr("x").print
			d.testList([1, 2]).print
			d.testFloat(1.5f).print
			d.testByte(2b).print
			d.testObject(nil).print""").endsWith("\n5\nx\n[1,2]\n1.5\n2\nnil\n"));
	}

	@Test
	void errors() throws IOException {
		assertTrue(error(ArgumentTestDummyTest.NEW + "d.testInt(\"5\")").contains("Argument 1 must be <Int>, got <Str>"));
		// Putting 1 where nil stood gives an Int for the first parameter, which wants Nil; note
		// the lower-case "argument" in the creation message.
		assertTrue(error(ArgumentTestDummyTest.NEW.replace("nil", "1")).contains("argument 1 must be <Nil>, got <Int>"));
		assertTrue(error("_ArgumentTestDummy(nil)").contains("takes 9, got 1"));
		assertTrue(error(ArgumentTestDummyTest.NEW + "d.testNil()").contains("testNil takes 1, got 0"));
		assertTrue(error(ArgumentTestDummyTest.NEW + "d.unknown").contains("Unknown method"));
	}

}

package org.quatevia.object.atom;

import org.quatevia.util.ATOMIC;

/**
 * Atomic single character, quoted with single quotes when described.
 */
public class Char extends A_Atomic<Character> {

	public Char(final char value) {
		super(ATOMIC.CHAR, value);
	}

}

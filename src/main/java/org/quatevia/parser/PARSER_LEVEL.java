/*
 * Orders strictness levels by declaration order.
 */
package org.quatevia.parser;

/**
 * Strict levels, from the loosest to the strictest.
 */
public enum PARSER_LEVEL {
	LOW, MEDIUM, HIGH, INSANE;


	/**
	 * Whether what is allowed up to the level max is allowed at this level.
	 */
	public boolean isAllowed(final PARSER_LEVEL max) {
		// Compares by ordinal: LOW.isAllowed(HIGH) is true, INSANE.isAllowed(MEDIUM) is false.
		return this.compareTo(max) <= 0;
	}
}

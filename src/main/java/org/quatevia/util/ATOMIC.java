/*
 * Lists the atomic types and their names, with numeric types ordered by width and literal suffixes
 * given for numbers.
 */
package org.quatevia.util;

/**
 * The atomic types, numbers from the narrowest to the widest; name is the type name, suffix marks a
 * number literal of the type.
 */
public enum ATOMIC {
	/**
	 * An empty suffix means the type has no literal suffix. ParseObj_Number keeps its own suffix
	 * table in the order b s l n f m.
	 */
	BOOL("Bool", ""), BYTE("Byte", "b"), SHORT("Short", "s"), INT("Int", ""), LONG("Long", "l"), BIGINT("BigInt", "n"), FLOAT("Float", "f"), DEC("Dec", ""), BIGDEC("BigDec", "m"), CHAR("Char", ""), STR("Str", "");


	public final String name;
	public final String suffix;


	ATOMIC(final String name, final String suffix) {
		this.name = name;
		this.suffix = suffix;
	}
}

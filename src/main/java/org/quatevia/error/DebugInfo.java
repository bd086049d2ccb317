/*
 * Holds the file and line of a statement, printed as "file:line" at the end of JayMoError lines.
 */
package org.quatevia.error;

/**
 * Where a statement stands: file and line.
 */
public class DebugInfo {

	public final String file;
	public final int    line;


	public DebugInfo(final String file, final int line) {
		this.file = file;
		this.line = line;
	}

	@Override
	public String toString() {
		return this.file + ":" + this.line;
	}

}

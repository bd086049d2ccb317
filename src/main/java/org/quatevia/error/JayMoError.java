/*
 * Base of the script errors. It is an unchecked exception carrying a kind, a detail text and an
 * optional place, and toLine turns it into one printable line.
 */
package org.quatevia.error;

import org.quatevia.runtime.CallRuntime;

/**
 * An error of the script, printed as one line: "<Kind> error: <message> (<detail>) @ <file>:<line>".
 */
public class JayMoError extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private final String      kind;
	private final String      detail;
	private final DebugInfo   debug;


	/**
	 * Without debug info, the one of the running call is taken.
	 */
	public JayMoError(final DebugInfo debug, final CallRuntime cr, final String message, final String detail) {
		// An explicit debug wins. The running call's place is used only when debug is null and a
		// runtime exists; both null leaves no place.
		this("Internal", debug != null || cr == null ? debug : cr.getDebugInfo(), message, detail);
	}

	protected JayMoError(final String kind, final DebugInfo debug, final String message, final String detail) {
		super(message);
		this.kind = kind;
		this.debug = debug;
		this.detail = detail;
	}

	/**
	 * @param where Used when the error has no place of its own, like one found while parsing.
	 */
	public String toLine(final DebugInfo where) {
		// The error's own place wins over where. If both are null, the " @ file:line" tail is left
		// off.
		final DebugInfo d = this.debug == null ? where : this.debug;
		final String line = this.kind + " error: " + this.getMessage() + " (" + this.detail + ")" + (d == null ? "" : " @ " + d);
		// Newlines in the message or detail become spaces, so the error always prints on one line.
		return line.replace('\n', ' ');
	}

}

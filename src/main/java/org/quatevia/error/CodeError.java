/*
 * Raises a script error of kind "Code". The place is taken from the running call, from a given
 * DebugInfo, or from the parser's current position.
 */
package org.quatevia.error;

import org.quatevia.parser.Parser_Script;
import org.quatevia.runtime.CallRuntime;

/**
 * Bad code.
 */
public class CodeError extends JayMoError {

	private static final long serialVersionUID = 1L;


	public CodeError(final CallRuntime cr, final String message, final String detail) {
		// A null runtime is allowed and leaves the error without a place.
		super("Code", cr == null ? null : cr.getDebugInfo(), message, detail);
	}

	public CodeError(final String message, final String detail, final DebugInfo debug) {
		super("Code", debug, message, detail);
	}

	public CodeError(final String message, final String detail, final Parser_Script parser) {
		// Unlike the runtime above, the parser must not be null here.
		super("Code", parser.getDebugInfo(), message, detail);
	}

}

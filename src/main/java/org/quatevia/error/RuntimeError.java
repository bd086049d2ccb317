/*
 * Error of kind "Runtime" for bad values met while running; a null runtime leaves it without a
 * place.
 */
package org.quatevia.error;

import org.quatevia.runtime.CallRuntime;

/**
 * Bad values at run time.
 */
public class RuntimeError extends JayMoError {

	private static final long serialVersionUID = 1L;


	public RuntimeError(final CallRuntime cr, final String message, final String detail) {
		super("Runtime", cr == null ? null : cr.getDebugInfo(), message, detail);
	}

}

/*
 * Carries a function's result out of nested block runs, up to the function call that catches it.
 */
package org.quatevia.error;

import org.quatevia.object.I_Object;

/**
 * Ends the running function with a value.
 */
public class ReturnException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private final I_Object    value;


	public ReturnException(final I_Object value) {
		// No message, cause, suppression or stack trace, because it only steers control flow.
		super(null, null, false, false);
		this.value = value;
	}

	public I_Object get() {
		return this.value;
	}

}

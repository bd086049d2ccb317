/*
 * Error of kind "External" for files and processes; its place is only the given DebugInfo.
 */
package org.quatevia.error;

/**
 * Files and processes.
 */
public class ExternalError extends JayMoError {

	private static final long serialVersionUID = 1L;


	public ExternalError(final String message, final String detail, final DebugInfo debug) {
		super("External", debug, message, detail);
	}

}

/*
 * Argument and process helpers for methods. command runs a shell command, feeds it the given
 * input, and returns its output as a Str; a failure or a nonzero exit becomes an ExternalError.
 */
package org.quatevia.util;

import de.mn77.base.stream.Lib_Stream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.quatevia.error.ExternalError;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.Str;
import org.quatevia.runtime.CallRuntime;

public class Lib_Exec {

	/**
	 * @return The argument, or dflt without one.
	 */
	public static I_Object mSingleArgument(final CallRuntime cr, final I_Object obj, final int min, final int max, final I_Object dflt) {
		final I_Object[] args = cr.argsFlex(obj, min, max);
		// With no argument given, the default is returned; otherwise the first argument is
		// returned.
		return args.length == 0 ? dflt : args[0];
	}

	/**
	 * Runs "sh -c cmd" with input (or none) on standard input; gives its output without the last line
	 * end.
	 */
	public static Str command(final CallRuntime cr, final String cmd, final String input) {
		try {
			// The command's error output goes straight to the interpreter's standard error.
			final Process p = new ProcessBuilder("sh", "-c", cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			// Closing standard input, even with no input, gives the command an end of input.
			try(OutputStream os = p.getOutputStream()) {
				if(input != null) os.write(input.getBytes(StandardCharsets.UTF_8));
			}
			// All output is read before waitFor, so a command with large output does not stall on
			// a full pipe.
			final String out = Lib_Stream.readUTF8(p.getInputStream());
			final int status = p.waitFor();
			if(status != 0) throw new ExternalError("System command failed", cmd + " (exit status " + status + ")", cr.getDebugInfo());
			// Only one trailing newline is removed, so "a\n\n" becomes "a\n".
			return new Str(out.endsWith("\n") ? out.substring(0, out.length() - 1) : out);
		}
		catch(IOException | InterruptedException e) {
			throw new ExternalError("System command failed", cmd + " (" + e.getMessage() + ")", cr.getDebugInfo());
		}
	}

}

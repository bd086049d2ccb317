/*
 * Lets the tests run a script through App.run and get everything it prints as one string. out and
 * error write the script to a temporary .qv file and call file, which expects exit status 0 or 1
 * respectively and fails the test otherwise. System.out and System.err are swapped for a single
 * buffer for the duration of the run, so normal output and error text appear interleaved in the
 * order they were written.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.quatevia.runtime.App;

/**
 * Runs scripts through App.run, as the command line does; gives standard output and error.
 */
public class Run {

	public static String out(final String script, final String... options) throws IOException {
		return Run.file(0, Run.write(script), options);
	}

	public static String error(final String script, final String... options) throws IOException {
		return Run.file(1, Run.write(script), options);
	}

	public static Path write(final String script) throws IOException {
		return Files.writeString(Files.createTempFile("script", ".qv"), script);
	}

	public static String file(final int status, final Path file, final String... options) {
		final PrintStream out = System.out;
		final PrintStream err = System.err;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The script path goes last, after any options such as "--sandbox".
		final String[] args = new String[options.length + 1];
		System.arraycopy(options, 0, args, 0, options.length);
		args[options.length] = file.toString();
		try {
			System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
			// err points at the new out stream, so error messages land in the same buffer.
			System.setErr(System.out);
			// On a wrong status, the assertion shows the captured text; the supplier builds it
			// only then.
			assertEquals(status, App.run(args), buf::toString);
			return buf.toString(StandardCharsets.UTF_8);
		}
		finally {
			// Restored in finally, so a failed assertion does not leave later tests printing into
			// this buffer.
			System.setOut(out);
			System.setErr(err);
		}
	}

}

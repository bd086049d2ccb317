/*
 * Checks the ">include" directive: paths relative to the including file, a second include of the
 * same file being skipped, errors reported with the included file's name and line, class-path
 * includes marked "!/", and a missing file.
 */
package org.quatevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.quatevia.Run.error;
import static org.quatevia.Run.out;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IncludeTest {

	@Test
	void relativeIncludesReadOnce(@TempDir final Path dir) throws IOException {
		Files.createDirectories(dir.resolve("lib"));
		Files.writeString(dir.resolve("lib/util.qv"), ">include \"more.qv\"\n::hello(s) {\n\t(\"hello \" + s).print\n}\n\"util loaded\".print\n");
		Files.writeString(dir.resolve("lib/more.qv"), "\"more loaded\".print\n");
		// main.qv includes util.qv twice, and util.qv includes more.qv relative to its own lib
		// folder.
		final Path main = Files.writeString(dir.resolve("main.qv"), ">include \"lib/util.qv\"\n>include \"lib/util.qv\"\nhello(\"x\")\n");
		final String out = Run.file(0, main);
		assertTrue(out.startsWith("hello x\n"), out);
		// The output holds exactly three lines, all different, so the second include of util.qv,
		// and with it more.qv, is not run again.
		assertEquals(3, out.lines().distinct().count(), out);
		assertEquals(3, out.lines().count(), out);

		// more.qv now fails on its second line, and the error must name more.qv and that line, not
		// main.qv.
		Files.writeString(dir.resolve("lib/more.qv"), "\n(1 + nil).print\n");
		assertTrue(Run.file(1, main).contains("more.qv:2\n"));
	}

	@Test
	void classPathInclude() throws IOException {
		// The "!/" prefix reads the file from the class path instead of the file system.
		assertEquals("from the class path\n", out(">include \"!/lib/jar.qv\"\nfromJar().print"));
	}

	@Test
	void missingFile() throws IOException {
		assertTrue(error(">include \"nope.qv\"").matches("External error: Include file not found \\(.*nope.qv\\) @ .*\n"));
	}

}

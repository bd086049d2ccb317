// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.sys.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Lib_TextFile {

	public static String read(final File file, final boolean utf8) throws IOException {
		return Files.readString(file.toPath(), utf8 ? StandardCharsets.UTF_8 : Charset.defaultCharset());
	}

}

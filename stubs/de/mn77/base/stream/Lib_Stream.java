// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Lib_Stream {

	public static String readUTF8(final InputStream is) throws IOException {
		try(is) {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}

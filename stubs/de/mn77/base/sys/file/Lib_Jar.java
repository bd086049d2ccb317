// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.sys.file;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

/**
 * Resources on the class path, by absolute path like "/dir/file".
 */
public class Lib_Jar {

	public static InputStream getStream(final String path) throws FileNotFoundException {
		final InputStream is = Lib_Jar.class.getResourceAsStream(path);
		if(is == null) throw new FileNotFoundException(path);
		return is;
	}

	public static String getAbsolutePath(final String path) throws FileNotFoundException {
		final URL url = Lib_Jar.class.getResource(path);
		if(url == null) throw new FileNotFoundException(path);
		return url.toString();
	}

}

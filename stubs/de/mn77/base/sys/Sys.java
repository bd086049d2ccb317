// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.sys;

import java.io.File;

public class Sys {

	public static String getSeperatorDir() {
		return File.separator;
	}

}

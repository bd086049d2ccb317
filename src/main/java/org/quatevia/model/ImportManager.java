/*
 * Collects include paths and hands them out one at a time: add records a path as unread, and
 * readNext returns the code of the next unread path and marks it read. A path is stored only if
 * absent, so repeated includes are read once. Paths containing "!/" are read from a jar, all
 * others from the file system.
 */
package org.quatevia.model;

import de.mn77.base.stream.Lib_Stream;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.Lib_Jar;
import de.mn77.base.sys.file.Lib_TextFile;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.quatevia.error.DebugInfo;
import org.quatevia.error.ExternalError;

public class ImportManager {

	private final HashMap<String, Boolean> imports = new HashMap<>();


	public void add(String basePath, final String file) {
		// A missing base or an absolute file is used as given; otherwise they are joined with the
		// system separator, e.g. "lib" and "a.x" give "lib/a.x" on Unix.
		if( basePath == null || file.startsWith( "/" ) ) basePath = file;
		else basePath += Sys.getSeperatorDir() + file;
		// putIfAbsent keeps the read flag of a path already known, so re-adding it never queues it
		// again.
		this.imports.putIfAbsent( basePath, false );
	}

	public IncludeInfo readNext(final DebugInfo debug) {
		for( final Map.Entry<String, Boolean> g : this.imports.entrySet() ) {
			if( g.getValue() ) continue; // Already included
			final String filePath = g.getKey();
			// Marked as read before reading, so a failed read is not retried by a later call.
			this.imports.put( filePath, true );
			final int indexJar = filePath.indexOf( "!/" );
			if( indexJar >= 0 ) {
				// Jar-Files
				final String jarPath = filePath.substring( indexJar + 1 );
				try {
					final InputStream is = Lib_Jar.getStream( jarPath );
					final String code = Lib_Stream.readUTF8( is );
					final String jarAbsolutePath = Lib_Jar.getAbsolutePath( jarPath );
					final File file = new File( jarAbsolutePath );
					return new IncludeInfo( file.getParent(), jarPath, code );
				} catch( final Exception e ) {
					throw new ExternalError( "Include Jar-File read error", jarPath, debug );
				}
			}

			// Normal files
			final File file = new File( filePath );
			if( !file.exists() ) throw new ExternalError( "Include file not found", filePath, debug );
			try {
				final String code = Lib_TextFile.read( file, true );
				return new IncludeInfo( file.getParent(), filePath, code );
			} catch( final Exception e ) {
				throw new ExternalError( "Include file read error", filePath, debug );
			}
		}
		// Null means every recorded path has been read.
		return null;
	}

}

/*
 * Entry point that parses the script file, then each queued import, into the shared Main type, and
 * then runs the Main block. Every parser writes into the same App, so the imports queue and the
 * Main type collect the whole program before anything executes. JayMoError from parsing or running
 * is printed to standard error and turned into exit status 1.
 */
package org.quatevia.runtime;

import de.mn77.base.sys.file.Lib_TextFile;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.quatevia.error.ExternalError;
import org.quatevia.error.JayMoError;
import org.quatevia.model.ImportManager;
import org.quatevia.model.IncludeInfo;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.model.Type;
import org.quatevia.object.A_Object;
import org.quatevia.object.immute.Nil;
import org.quatevia.parser.Parser_Script;

/**
 * The application: runs a script file. Usage: [--sandbox] FILE
 */
public class App extends A_Object {

	/**
	 * Root type whose block receives the top-level statements of all parsed files.
	 */
	public final Type          type    = new Type("Main", true);
	public final ImportManager imports = new ImportManager();
	public final PrintStream   out     = System.out;
	public final boolean       sandbox;


	private App(final boolean sandbox) {
		this.sandbox = sandbox;
	}

	public static void main(final String[] args) {
		final int status = App.run(args);
		// Exit is called only on failure, so a successful run ends normally.
		if(status != 0) System.exit(status);
	}

	/**
	 * @return the exit status
	 */
	public static int run(final String[] args) {
		// Sandbox mode is on only when "--sandbox" is the first of at least two arguments. The
		// script path is always the last argument.
		final App app = new App(args.length > 1 && args[0].equals("--sandbox"));
		final String file = args[args.length - 1];
		Parser_Script parser = new Parser_Script(app, file, new File(file).getParent());
		try {
			try {
				parser.parse(Lib_TextFile.read(new File(file), true));
			}
			catch(final IOException e) {
				throw new ExternalError("File read error", file, null);
			}
			// Each parse may queue further includes, so the queue is read until it is empty.
			// parser is replaced each time, so an error reports the position of the latest parser.
			for(IncludeInfo inc = app.imports.readNext(parser.getDebugInfo()); inc != null; inc = app.imports.readNext(parser.getDebugInfo())) {
				parser = new Parser_Script(app, inc.path, inc.folder);
				parser.parse(inc.code);
			}
			// The root runtime has a fresh value environment, no outer function, no function, no
			// call, and Nil as it.
			final CallRuntime cr = new CallRuntime(app, new VarConstEnv(), null, null, app.type.getBlock(), null, Nil.NIL);
			app.type.getBlock().exec(cr, Nil.NIL);
			return 0;
		}
		catch(final JayMoError e) {
			// Standard output is flushed first so that earlier output appears before the error
			// line.
			app.out.flush();
			System.err.println(e.toLine(parser.getDebugInfo()));
			return 1;
		}
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		// App has no methods, so every method name yields null.
		return null;
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return "app";
	}

}

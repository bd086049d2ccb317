/*
 * Marks a magic name in the parsed code and gives its current value when the call runs. That value
 * is the surrounding type, the block's it, the application, the function, the loop, or the file
 * and line where the name was written.
 */
package org.quatevia.object.magic;

import org.quatevia.error.CodeError;
import org.quatevia.error.DebugInfo;
import org.quatevia.object.A_ObjectToString;
import org.quatevia.object.I_Object;
import org.quatevia.object.LoopHandle;
import org.quatevia.object.atom.Int;
import org.quatevia.object.atom.Str;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * The magic variables this, it, func, loop, app and the magic constants _FILE, _LINE.
 */
public class MagicVar extends A_ObjectToString implements I_MagicReplace {

	private final String    name;
	private final DebugInfo debug;


	public MagicVar(final String name, final DebugInfo debug) {
		this.name = name;
		this.debug = debug;
	}

	@Override
	public I_Object replace(final CallRuntime cr) {
		switch(this.name) {
			case "this":
				// this is the type of the surrounding block.
				return cr.getSurrBlock().type;
			case "it":
				return cr.it;
			case "app":
				return cr.getApp();
			case "_FILE":
				// _FILE and _LINE come from where the name was written, not from where it runs.
				return new Str(this.debug.file);
			case "_LINE":
				return new Int(this.debug.line);
			case "func":
				if(cr.func == null) throw new CodeError(cr, "No function found.", "'func' is used outside of a function");
				return cr.func;
			default:
				// Every name not listed above is treated as loop.
				final LoopHandle loop = cr.vce.loopGet(cr);
				if(loop == null) throw new CodeError(cr, "No loop found.", "'loop' is used outside of a loop");
				return loop;
		}
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return this.name;
	}

}

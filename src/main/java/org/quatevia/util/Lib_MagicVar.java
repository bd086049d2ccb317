/*
 * Magic-word checks for function names, and classification of magic objects as constant or
 * variable.
 */
package org.quatevia.util;

import java.util.List;

import org.quatevia.error.CodeError;
import org.quatevia.object.magic.I_MagicReplace;
import org.quatevia.runtime.CallRuntime;

public class Lib_MagicVar {

	/**
	 * The same words that ParseObj_MagicVar recognizes.
	 */
	private static final List<String> MAGIC = List.of("this", "it", "func", "loop", "app", "nil", "true", "false");


	public static void checkForbiddenFuncs(final CallRuntime cr, final String name) {
		if(Lib_MagicVar.MAGIC.contains(name)) throw new CodeError(cr, "Forbidden function name", "'" + name + "' is a magic variable");
	}

	/**
	 * The magic constants start with '_'.
	 */
	public static String magicTypeToVarConstString(final I_MagicReplace magic) {
		// The choice rests on the object's text form, so "_FILE" counts as a constant and "it" as
		// a variable.
		return magic.toString().startsWith("_") ? "constant" : "variable";
	}

}

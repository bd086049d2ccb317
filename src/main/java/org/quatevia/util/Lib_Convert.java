/*
 * Resolves any object to the value it stands for, and converts it to Java primitives after a type
 * check. getValue is the single resolving step that all the typed getters go through. Failures
 * come from Lib_Type.check and are labelled "Value".
 */
package org.quatevia.util;

import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_Number;
import org.quatevia.object.atom.Bool;
import org.quatevia.object.atom.Char;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.magic.I_MagicReplace;
import org.quatevia.object.passthrough.I_VarConst;
import org.quatevia.object.passthrough.NewObject;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * Values of objects: variables, magic values, new objects and nested calls resolved.
 */
public class Lib_Convert {

	/**
	 * Each case resolves one level of wrapping. A call is executed with no init, a variable reads
	 * its value, a magic object is replaced, and a NewObject is created.
	 */
	public static I_Object getValue(final CallRuntime cr, final I_Object o) {
		if(o instanceof Call) return cr.execInit((Call)o, null);
		if(o instanceof I_VarConst) return ((I_VarConst)o).get(cr);
		if(o instanceof I_MagicReplace) return ((I_MagicReplace)o).replace(cr);
		if(o instanceof NewObject) return ((NewObject)o).create(cr);
		return o;
	}

	public static String getStringValue(final CallRuntime cr, final I_Object o) {
		return Lib_Convert.getValue(cr, o).toString(cr, STYPE.REGULAR);
	}

	/**
	 * @param convert Other atomic values are converted to Char.
	 */
	public static char getCharValue(final CallRuntime cr, final I_Object o, final boolean convert) {
		final I_Object v = Lib_Convert.getValue(cr, o);
		// Only atomic values are converted to Char, and only when convert is set. The result must
		// then be a Char.
		return Lib_Type.check(cr, convert && v instanceof I_Atomic ? Lib_AtomConv.convert(cr, (I_Atomic)v, ATOMIC.CHAR) : v, Char.class, "Value").getValue();
	}

	public static int getIntValue(final CallRuntime cr, final I_Object o) {
		return Lib_Convert.getIntValue(cr, o, false);
	}

	/**
	 * @param convert Other atomic values are converted to Int; else a number is needed.
	 */
	public static int getIntValue(final CallRuntime cr, final I_Object o, final boolean convert) {
		final I_Object v = Lib_Convert.getValue(cr, o);
		// With convert set, an atomic value such as the Str "5" is converted to Int first.
		// Otherwise a number is required, and Number.intValue narrows any wider value.
		return Lib_Convert.iNumber(cr, convert && v instanceof I_Atomic ? Lib_AtomConv.convert(cr, (I_Atomic)v, ATOMIC.INT) : v).intValue();
	}

	public static double getDoubleValue(final CallRuntime cr, final I_Object o) {
		return Lib_Convert.iNumber(cr, Lib_Convert.getValue(cr, o)).doubleValue();
	}

	public static boolean getBoolValue(final CallRuntime cr, final I_Object o) {
		return Lib_Type.check(cr, Lib_Convert.getValue(cr, o), Bool.class, "Value").getValue();
	}

	private static Number iNumber(final CallRuntime cr, final I_Object v) {
		// The value held by an A_Number is read as a Java Number.
		return (Number)Lib_Type.check(cr, v, A_Number.class, "Value").getValue();
	}

}

/*
 * Maps Java classes of runtime objects to the script's type names, and checks or converts values
 * against those names. getName strips a prefix and marks test classes. isType tests abstract names
 * against the class hierarchy and concrete names against getName. adapt builds on both: it tries
 * Lib_AtomConv.autoUpgrade before it fails with a RuntimeError, while check only tests the Java
 * class and never converts.
 */
package org.quatevia.util;

import org.quatevia.error.RuntimeError;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.A_Number;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;

public class Lib_Type {

	/**
	 * The types that "new" makes.
	 */
	public static final String NEW     = "Bool|Byte|Short|Int|Long|BigInt|Float|Dec|BigDec|Char|Str|List|_ArgumentTestDummy";
	/**
	 * The types for declarations: those of new and the abstract ones.
	 */
	public static final String DECLARE = Lib_Type.NEW + "|DecNumber|IntNumber|Number|Atomic|Object";


	/**
	 * The type name of a class: without the prefixes JMo_, A_, I_; the test objects start with '_'.
	 */
	public static String getName(final Class<?> c) {
		// Only one prefix is removed, and only at the start: "JMo_Int" becomes "Int", while
		// "Foo_Int" stays as it is.
		final String name = c.getSimpleName().replaceFirst("^(JMo|A|I)_", "");
		// This is how a test class gets a name such as "_ArgumentTestDummy" in NEW.
		return c.getPackageName().endsWith(".test") ? "_" + name : name;
	}

	public static String getTypeString(final I_Object o) {
		return "<" + Lib_Type.getName(o.getClass()) + ">";
	}

	public static boolean isType(final I_Object o, final String type) {
		switch(type) {
			case "Object":
				return true;
			case "Atomic":
				return o instanceof I_Atomic;
			case "Number":
				return o instanceof A_Number;
			case "IntNumber":
				return o instanceof A_IntNumber;
			case "DecNumber":
				// DecNumber means any number that is not an integer number.
				return o instanceof A_Number && !(o instanceof A_IntNumber);
			default:
				// Concrete names must match exactly, so "Int?" never matches here; adapt strips
				// the '?' before it calls this.
				return Lib_Type.getName(o.getClass()).equals(type);
		}
	}

	/**
	 * The value for a place of the type (null: any; "Int?": Int or nil), upgraded where it must be.
	 */
	public static I_Object adapt(final CallRuntime cr, final I_Object value, final String type, final String what) {
		// A null type accepts any value unchanged.
		if(type == null) return value;
		final boolean nil = type.endsWith("?");
		final String t = nil ? type.substring(0, type.length() - 1) : type;
		// The && binds before the ||, so nil passes only for a type ending in '?', while a value
		// of the stripped type passes either way.
		if(nil && value == Nil.NIL || Lib_Type.isType(value, t)) return value;
		// autoUpgrade gets the value's own type name and the target. A non-null result is the
		// converted value, for example an Int stored into a Long; null means no conversion, and
		// the error then shows the type as written, with its '?'.
		final I_Object up = Lib_AtomConv.autoUpgrade(cr, value, Lib_Type.getName(value.getClass()), t);
		if(up != null) return up;
		throw new RuntimeError(cr, "Invalid type", what + " must be <" + type + ">, got " + Lib_Type.getTypeString(value));
	}

	/**
	 * Unlike adapt, this never upgrades; the name in the message comes from the Java class through
	 * getName.
	 */
	public static <T> T check(final CallRuntime cr, final I_Object value, final Class<T> type, final String what) {
		if(!type.isInstance(value)) throw new RuntimeError(cr, "Invalid type", what + " must be <" + Lib_Type.getName(type) + ">, got " + Lib_Type.getTypeString(value));
		return type.cast(value);
	}

}

/*
 * Describes an object to build and makes a fresh one on each run of create. The test control type
 * gets its nine argument calls unevaluated, and List, Table and Tree get their evaluated
 * arguments. Any other name is taken as an atomic kind, giving its default value or one atomic
 * argument converted to it.
 */
package org.quatevia.object.passthrough;

import java.util.Arrays;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.Call;
import org.quatevia.object.A_ObjectToString;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.object.struct.JMo_Table;
import org.quatevia.object.struct.JMo_Tree;
import org.quatevia.object.test.JMo_ArgumentTestDummy;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.ATOMIC;
import org.quatevia.util.Lib_AtomConv;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Output;

/**
 * Makes a new object of a type each time the call runs: a literal, or "new" of a type.
 */
public class NewObject extends A_ObjectToString {

	private final String type;
	private final Call[] args;


	public NewObject(final String type, final Call[] args) {
		this.type = type;
		this.args = args;
	}

	public I_Object create(final CallRuntime cr) {
		// Checked before any argument is evaluated, since this type must get its arguments as
		// calls.
		if(this.type.equals("_ArgumentTestDummy")) {
			// A control object gets its arguments as calls.
			final Call[] a = this.args;
			if(a.length != 9) throw new RuntimeError(cr, "Invalid amount of arguments", this.type + " takes 9, got " + a.length);
			final JMo_ArgumentTestDummy obj = new JMo_ArgumentTestDummy(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8]);
			obj.init(cr);
			// init runs before constructor, and the constructor's result is what is returned.
			return obj.constructor(cr);
		}
		final I_Object[] values = new I_Object[this.args.length];
		for(int i = 0; i < values.length; i++)
			values[i] = Lib_Convert.getValue(cr, this.args[i]);
		switch(this.type) {
			case "List":
				return new JMo_List(Arrays.asList(values));
			case "Table":
				// Every argument must already be a list; any other object makes the array copy
				// throw an ArrayStoreException.
				return new JMo_Table(Arrays.copyOf(values, values.length, JMo_List[].class));
			case "Tree":
				return new JMo_Tree(values);
		}
		// With no arguments, the kind's default value is returned.
		if(values.length == 0) return Lib_AtomConv.getDefaultValue(this.type);
		if(values.length > 1 || !(values[0] instanceof I_Atomic)) throw new RuntimeError(cr, "Invalid argument", this.type + " takes one atomic value");
		// The kind is found by upper-casing the type name; a name that is no ATOMIC constant makes
		// valueOf throw IllegalArgumentException.
		return Lib_AtomConv.convert(cr, (I_Atomic)values[0], ATOMIC.valueOf(this.type.toUpperCase()));
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		// Prints the type with its argument calls, not their values.
		return this.type + "(" + Lib_Output.toString(this.args) + ")";
	}

}

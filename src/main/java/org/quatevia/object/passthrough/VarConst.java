/*
 * A named variable or constant whose value is not kept in the object but in the run environment
 * chosen by vceOf, so each run of the owning function keeps its own values. get, set and
 * isInitialized all work on that map, keyed by this object. call2 handles assignment and the
 * compound operators by building an ordinary method call on the current value.
 */
package org.quatevia.object.passthrough;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.Call;
import org.quatevia.model.Function;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.Int;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.runtime.VarConstEnv;
import org.quatevia.util.Lib_AtomConv;
import org.quatevia.util.Lib_Function;
import org.quatevia.util.Lib_Type;

/**
 * A variable, or a constant that can be set once. Its value lives in the run of the function that
 * defines it (function null: the script's root).
 */
public class VarConst extends A_Object implements I_VarConst {

	public final String   name;
	public final boolean  constant;
	public final Function function;
	/**
	 * Declared type, null for any.
	 */
	public String         type = null;


	public VarConst(final String name, final boolean constant, final Function function) {
		this.name = name;
		this.constant = constant;
		this.function = function;
	}

	@Override
	public boolean isInitialized(final CallRuntime cr) {
		return cr.vceOf(this).values.containsKey(this);
	}

	@Override
	public I_Object get(final CallRuntime cr) {
		final I_Object value = cr.vceOf(this).values.get(this);
		if(value != null) return value;
		// An unset typed variable reads as its type's default value, which is not stored; an unset
		// untyped one is an error.
		if(this.type != null) return Lib_AtomConv.getDefaultValue(this.type);
		throw new RuntimeError(cr, (this.constant ? "Constant" : "Variable") + " is not initialized", this.name);
	}

	@Override
	public void set(final CallRuntime cr, final I_Object value) {
		final VarConstEnv env = cr.vceOf(this);
		// A constant can be set only once in each run environment. Every value is adapted to the
		// declared type before it is stored.
		if(this.constant && env.values.containsKey(this)) throw new RuntimeError(cr, "Constant is already set", this.name);
		env.values.put(this, Lib_Type.adapt(cr, value, this.type, this.name));
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		// f is 0 for plain assignment, 1 and 2 use an implied argument of 1, and 3 or more use the
		// call's own arguments; a negative f means the name is no var function.
		final int f = Lib_Function.isVarFunction(method);
		if(f < 0) return null;
		final I_Object value;
		if(f == 0)
			value = cr.args(this, I_Object.class)[0];
		else {
			// ++ -- += -= *= /=: the operator on the current value
			final Call[] args = f < 3 ? new Call[]{new Call(cr, new Int(1))} : cr.call.argCalls;
			// The method's first character names the operator. For += on the value 5 with argument
			// 2, this runs 5 + 2 and gives 7, which is then set.
			value = cr.execInit(new Call(cr.getSurrBlock(), null, method.substring(0, 1), args, cr.getDebugInfo()), this.get(cr));
		}
		// set applies the constant and type rules, so changing a constant that is already set
		// fails here.
		this.set(cr, value);
		// Gives the new value, not the variable.
		return A_Object.stdResult(value);
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return this.name;
	}

}

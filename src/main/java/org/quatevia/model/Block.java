/*
 * Holds the statement calls of one scope and its own variables and constants, and is chained to
 * the enclosing scope through parent. While the code is built, add, sub and findOrDefine shape the
 * tree. At run time, exec runs the calls in order under a block runtime, and initPars fills a
 * function's parameters before its block runs. Name lookup walks outward from a block, so an inner
 * block sees every name of its outer blocks.
 */
package org.quatevia.model;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.quatevia.error.DebugInfo;
import org.quatevia.error.ReturnException;
import org.quatevia.object.I_Object;
import org.quatevia.object.pseudo.Return;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.object.passthrough.VarConst;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Type;

/**
 * The statements of one scope.
 */
public class Block {

	public final Type             type;
	public final Function         function;
	public final Block            parent;
	private final ArrayList<Call> calls = new ArrayList<>();
	private final VarConstManager vars;
	private final VarConstManager consts;


	public Block(final Type type, final Function function, final Block parent) {
		this.type = type;
		this.function = function;
		this.parent = parent;
		// Variables and constants use separate managers, so a variable and a constant may share a
		// name without clashing.
		this.vars = new VarConstManager(this, false);
		this.consts = new VarConstManager(this, true);
	}

	/**
	 * Makes a child scope of the same type and function; its lookups fall back to this block.
	 */
	public Block sub() {
		return new Block(this.type, this.function, this);
	}

	public VarConstManager getVarManager() {
		return this.vars;
	}

	public VarConstManager getConstManager() {
		return this.consts;
	}

	public void add(final Call c) {
		this.calls.add(c);
	}

	public Call getLast() {
		// Null for a block without statements.
		return this.calls.isEmpty() ? null : this.calls.get(this.calls.size() - 1);
	}

	/**
	 * The variable or constant seen from here, else a new one in this block.
	 */
	public VarConst findOrDefine(final String name, final boolean constant, final DebugInfo debug) {
		// The nearest scope wins: a name defined both here and in a parent resolves to this
		// block's one.
		for(Block b = this; b != null; b = b.parent) {
			final VarConst vc = (constant ? b.consts : b.vars).get(name);
			if(vc != null) return vc;
		}
		// Reached only when no enclosing block has the name, so define's duplicate check never
		// fires from here.
		return (constant ? this.consts : this.vars).define(name, debug);
	}

	/**
	 * A block counts as inside itself; the walk ends after the root block, whose parent is null.
	 */
	public boolean isInside(final Block b) {
		for(Block x = this; x != null; x = x.parent)
			if(x == b) return true;
		return false;
	}

	/**
	 * Runs the statements with "it"; gives the result of the last one.
	 */
	public I_Object exec(final CallRuntime cr, final I_Object it) {
		// Before the block's own runtime is made, the value it runs with goes to the calling
		// call's block store, if that call has one.
		if(cr.call != null && cr.call.getBlockStore() != null) cr.call.getBlockStore().set(cr, it);
		final CallRuntime crb = cr.forBlock(this, it);
		// With no statements the result is it itself.
		I_Object result = it;
		for(final Call c : this.calls) {
			// Each statement runs with no extra value, and only the last result is kept.
			result = crb.execInit(c, null);
			// A Return object stops the block at once. It is turned into an exception so that it
			// passes through every enclosing block run up to the function call.
			if(result instanceof Return) throw new ReturnException(((Return)result).value);
		}
		return result;
	}

	/**
	 * Sets the parameters in the function run fcr. A null value leaves its parameter as it is;
	 * missing values at the end take the defaults.
	 */
	public void initPars(final CallRuntime cr, final CallRuntime fcr, final FunctionPar[] pars, final I_Object[] values) {
		for(int i = 0; i < pars.length; i++) {
			final FunctionPar p = pars[i];
			// Example with three parameters and one value: parameter 0 gets values[0]. Parameters
			// 1 and 2 get their default call evaluated in fcr, or null when they have none.
			I_Object v = i < values.length ? values[i] : p.defaultValue == null ? null : Lib_Convert.getValue(fcr, p.defaultValue);
			// The last parameter of a varargs function gathers every value from its position on
			// into a list. With fewer values the list is empty, and null values in the tail are
			// skipped.
			if(this.function.isVarArgs() && i == pars.length - 1) {
				final ArrayList<I_Object> rest = new ArrayList<>();
				for(int j = i; j < values.length; j++)
					if(values[j] != null) rest.add(Lib_Type.adapt(cr, values[j], p.type, "Argument " + (j + 1)));
				v = new JMo_List(rest);
			}
			else if(v != null)
				v = Lib_Type.adapt(cr, v, p.type, "Argument " + (i + 1));
			// A null value is not set, so the parameter keeps what it had. The name must already
			// be defined in this block's matching manager.
			if(v != null) (p.isConst ? this.consts : this.vars).get(p.name).set(fcr, v);
		}
	}

	public String toString(final CallRuntime cr, final STYPE type) {
		// Prints as "{a; b; c}", with each call rendered in the given style.
		return this.calls.stream().map(c -> c.toString(cr, type)).collect(Collectors.joining("; ", "{", "}"));
	}

}

/*
 * Acts as a script's own object: call2 looks up a function by method name, and iRun runs it in a
 * fresh function runtime. iRun checks the argument count, binds the parameters, runs the body and
 * adapts the result to the declared return type. Without a block, a Type only names a type and
 * prints in angle brackets.
 */
package org.quatevia.model;

import de.mn77.base.data.group.Group4;

import java.util.HashMap;

import org.quatevia.error.ReturnException;
import org.quatevia.error.RuntimeError;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.runtime.VarConstEnv;
import org.quatevia.util.Lib_Type;

/**
 * The script object, holding the root block and the functions; or, without a block, a type object
 * like <Int>.
 */
public class Type extends A_Object {

	private final String                    name;
	private final Block                     block;
	private final HashMap<String, Function> functions = new HashMap<>();


	public Type(final String name, final boolean script) {
		this.name = name;
		this.block = script ? new Block(this, null, null) : null;
	}

	public String getName() {
		return this.name;
	}

	public Block getBlock() {
		return this.block;
	}

	public void add(final Function f) {
		// Every name of the function maps to the same Function, so aliases share one body; a later
		// function with an equal name replaces the earlier one.
		for(final String n : f.getNames())
			this.functions.put(n, f);
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		final Function f = this.functions.get(method);
		// Null means the name is no function of this script, which leads A_Object.call to report
		// an unknown method.
		return f == null ? null : A_Object.stdResult(this.iRun(cr, f));
	}

	private I_Object iRun(final CallRuntime cr, final Function f) {
		final FunctionPar[] pars = f.getVars();
		final int n = cr.call.getArgCount();
		// Example with four parameters, one default and varargs: min = 4 - 1 - 1 = 2, and any
		// count from 2 up passes. Without varargs the allowed range would be 3 to 4.
		final int min = pars.length - f.getDefaultArgs() - (f.isVarArgs() ? 1 : 0);
		if(n < min || n > pars.length && !f.isVarArgs()) throw new RuntimeError(cr, "Invalid amount of arguments", "Function " + f.getNames()[0] + " takes " + min + (f.isVarArgs() ? " or more" : " to " + pars.length) + ", got " + n);

		// fcr is the function's own run with a new VarConstEnv, so each call gets fresh values for
		// the function's variables.
		final CallRuntime fcr = new CallRuntime(cr.getApp(), new VarConstEnv(), cr, f, f.getBlock(), null, Nil.NIL);
		fcr.vce.setFuncInit(new Group4<>(f.getBlock(), cr, fcr, pars));
		// A control function gets its arguments, block and stream only when it asks for them.
		if(f.hasControl()) cr.streamTaken = true;
		else f.getBlock().initPars(cr, fcr, pars, cr.getArgs(null, false));

		I_Object result;
		try {
			result = f.getBlock().exec(fcr, Nil.NIL);
			// Only a one-line function yields its last statement's value; any other function gives
			// nil unless it returns explicitly.
			if(!f.isOneLine()) result = Nil.NIL;
		}
		catch(final ReturnException e) {
			// An explicit return anywhere in the body, even inside nested blocks, ends up here
			// with its value.
			result = e.get();
		}
		// A trailing "?" is added to the type name when the function allows nil as its result.
		return f.getReturnType() == null ? result : Lib_Type.adapt(cr, result, f.getReturnType() + (f.getReturnNil() ? "?" : ""), "Result of " + f.getNames()[0]);
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		// Type objects print as "<Int>" and script objects by their plain name.
		return this.block == null ? "<" + this.name + ">" : this.name;
	}

}

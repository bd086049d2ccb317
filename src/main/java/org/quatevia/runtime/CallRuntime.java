/*
 * Runtime context of one executing call. It holds the App, the value environment of the current
 * function run, the chain to the calling run, the surrounding block, the call and the current
 * "it". execInit evaluates a call by resolving its object, invoking its method or block, and then
 * following its stream. The argument helpers evaluate the call's argument calls on demand through
 * iArg, so arguments are only computed when a method asks for them.
 */
package org.quatevia.runtime;

import org.quatevia.error.DebugInfo;
import org.quatevia.error.ReturnException;
import org.quatevia.error.RuntimeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.model.Function;
import org.quatevia.model.FunctionPar;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.passthrough.I_VarConst;
import org.quatevia.object.passthrough.VarConst;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Function;
import org.quatevia.util.Lib_Type;

/**
 * The running call: its context and its arguments.
 */
public class CallRuntime {

	private final App        app;
	/**
	 * Shared by all runtimes of the same function run, because forBlock and execInit pass it on
	 * unchanged.
	 */
	public final VarConstEnv vce;
	/**
	 * The runtime of the call that started the running function, null outside of functions.
	 */
	public final CallRuntime funcOutside;
	public final Function    func;
	public final I_Object    it;
	public final Call        call;
	/**
	 * The block that surrounds the running code. VarConstEnv.loopGet uses it to find the enclosing
	 * loop.
	 */
	private final Block      block;
	/**
	 * Set when a control function takes the stream of this call.
	 */
	public boolean           streamTaken = false;


	public CallRuntime(final App app, final VarConstEnv vce, final CallRuntime funcOutside, final Function func, final Block block, final Call call, final I_Object it) {
		this.app = app;
		this.vce = vce;
		this.funcOutside = funcOutside;
		this.func = func;
		this.block = block;
		this.call = call;
		this.it = it;
	}

	public CallRuntime forBlock(final Block b, final I_Object it) {
		// The block runtime has no call, so getDebugInfo gives null. The call-based getters below
		// need a runtime that has a call.
		return new CallRuntime(this.app, this.vce, this.funcOutside, this.func, b, null, it);
	}

	public App getApp() {
		return this.app;
	}

	public Block getSurrBlock() {
		return this.block;
	}

	public DebugInfo getDebugInfo() {
		return this.call == null ? null : this.call.debugInfo;
	}

	public Block getCallBlock() {
		return this.call.getBlock();
	}

	public Call getStream() {
		return this.call.getStream();
	}

	public boolean hasBlock() {
		return this.call.hasBlock();
	}

	public boolean hasStream() {
		return this.call.hasStream();
	}

	/**
	 * The values of the nearest run of the function that defines v.
	 */
	public VarConstEnv vceOf(final VarConst v) {
		// Walks outward through the calling runs until one runs the function that declared v, then
		// returns that run's values.
		for(CallRuntime c = this; c != null; c = c.funcOutside)
			if(c.func == v.function) return c.vce;
		// If no run in the chain matches, the variable belongs to this environment.
		return this.vce;
	}

	/**
	 * Executes c; a call of a stream gets the result before it as init.
	 */
	public I_Object execInit(final Call c, final I_Object init) {
		final CallRuntime cr = new CallRuntime(this.app, this.vce, this.funcOutside, this.func, c.surrounding, c, this.it);
		// A stream call has no object of its own and works on the result passed in as init.
		I_Object o = c.object == null ? init : c.object;
		// Assignment methods such as "=" or "+=" receive the variable itself so they can change
		// it. Everything else receives the resolved value.
		if(!(o instanceof I_VarConst) || c.method == null || Lib_Function.isVarFunction(c.method) < 0) o = Lib_Convert.getValue(cr, o);
		I_Object result = o;
		if(c.method != null) {
			final ObjectCallResult r = ((A_Object)o).call(cr, c.method);
			// A return travels as an exception up to the running function.
			if(r.ret) throw new ReturnException(r.obj);
			// When a control function consumed the stream, the stream has already been handled and
			// is not run again here.
			if(cr.streamTaken) return r.obj;
			result = r.obj;
		}
		else if(c.hasBlock())
			result = c.getBlock().exec(cr, o);
		// Recursion follows the stream chain, each result becoming the next call's init. For "a.b"
		// followed by a line ".c", c receives the result of a.b.
		return c.hasStream() ? this.execInit(c.getStream(), result) : result;
	}

	/**
	 * Checks count and types of the arguments and gives their values.
	 */
	public I_Object[] args(final I_Object obj, final Class<?>... types) {
		final I_Object[] args = this.argsFlex(obj, types.length, types.length);
		for(int i = 0; i < args.length; i++)
			Lib_Type.check(this, args[i], types[i], "Argument " + (i + 1));
		return args;
	}

	public I_Object[] argsFlex(final I_Object obj, final int min, final int max) {
		final int n = this.call.getArgCount();
		if(n < min || n > max) {
			// With min 1 and max 3 the text is "1 to 3", with max Integer.MAX_VALUE it is "at
			// least 1", and with equal bounds it is just the number.
			final String count = min == max ? "" + min : max == Integer.MAX_VALUE ? "at least " + min : min + " to " + max;
			throw new RuntimeError(this, "Invalid amount of arguments", (obj == null ? "" : Lib_Type.getTypeString(obj) + ".") + this.call.method + " takes " + count + ", got " + n);
		}
		return this.getArgs(null, false);
	}

	public I_Object argType(final I_Object arg, final Class<?> type) {
		Lib_Type.check(this, arg, type, "Argument");
		return arg;
	}

	/**
	 * @param it  When not null, the arguments are evaluated with this as "it".
	 * @param raw Gives the calls themselves, unevaluated.
	 */
	public I_Object[] getArgs(final I_Object it, final boolean raw) {
		final I_Object[] args = new I_Object[this.call.getArgCount()];
		for(int i = 0; i < args.length; i++)
			args[i] = raw ? this.call.argCalls[i] : this.iArg(this.call.argCalls[i], it);
		return args;
	}

	/**
	 * One argument; a missing one is the parameter's default, evaluated in the function run inner,
	 * or else missing.
	 */
	public I_Object getArgAdvance(final CallRuntime inner, final I_Object missing, final int index, final FunctionPar[] pars, final boolean raw, final I_Object it) {
		// A given argument wins over any default.
		if(index < this.call.getArgCount()) return raw ? this.call.argCalls[index] : this.iArg(this.call.argCalls[index], it);
		final Call def = pars[index].defaultValue;
		// The default is evaluated in the function run, so it can use the values of that run.
		return def == null ? missing : Lib_Convert.getValue(inner, def);
	}

	private I_Object iArg(final Call c, final I_Object it) {
		// Without it, this runtime executes the call. With it, a block runtime over the same block
		// and environment carries that it.
		return (it == null ? this : this.forBlock(this.block, it)).execInit(c, null);
	}

}

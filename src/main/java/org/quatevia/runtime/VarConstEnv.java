/*
 * Values owned by one function run or by the script root. These are the variables and constants,
 * the stack of running loops, a loop exported by a control function, and the function start data.
 * CallRuntime.vceOf selects which instance a variable reads, and loopGet falls back through the
 * callers' environments.
 */
package org.quatevia.runtime;

import de.mn77.base.data.group.Group4;

import java.util.ArrayList;
import java.util.HashMap;

import org.quatevia.model.Block;
import org.quatevia.model.FunctionPar;
import org.quatevia.object.I_Object;
import org.quatevia.object.LoopHandle;
import org.quatevia.object.passthrough.I_VarConst;

/**
 * The values of one function run (or of the script's root): variables, constants, running loops.
 */
public class VarConstEnv {

	/**
	 * Keys are the variable and constant objects themselves, so each run has its own value for the
	 * same declaration.
	 */
	public final HashMap<I_VarConst, I_Object>                           values    = new HashMap<>();
	/**
	 * Running loops in start order, so the innermost loop is the last entry.
	 */
	public final ArrayList<LoopHandle>                                   loops     = new ArrayList<>();
	private LoopHandle                                                   childLoop = null;
	private Group4<Block, CallRuntime, CallRuntime, FunctionPar[]>       funcInit  = null;


	/**
	 * @return function block, caller's runtime, the function run's runtime, parameters
	 */
	public Group4<Block, CallRuntime, CallRuntime, FunctionPar[]> getFuncInit(final CallRuntime cr) {
		// The runtime argument is not used; this environment's stored group is returned.
		return this.funcInit;
	}

	public void setFuncInit(final Group4<Block, CallRuntime, CallRuntime, FunctionPar[]> g) {
		this.funcInit = g;
	}

	public void setChildLoop(final LoopHandle handle) {
		this.childLoop = handle;
	}

	/**
	 * The innermost running loop whose block holds the running code, else the loop a control function
	 * exported to here, else one of the caller.
	 */
	public LoopHandle loopGet(final CallRuntime cr) {
		// The search runs from the innermost loop outward, so in nested loops the inner loop wins
		// when the running block lies inside both.
		for(int i = this.loops.size() - 1; i >= 0; i--)
			if(cr.getSurrBlock().isInside(this.loops.get(i).block)) return this.loops.get(i);
		if(this.childLoop != null) return this.childLoop;
		// Failing both local cases, the search continues recursively in the environment of the
		// calling run; at the root the result is null.
		return cr.funcOutside == null ? null : cr.funcOutside.vce.loopGet(cr.funcOutside);
	}

}

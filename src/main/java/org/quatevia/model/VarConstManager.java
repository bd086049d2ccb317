/*
 * Maps the names of one block's variables, or of its constants, to their VarConst objects. define
 * adds names while the code is built, and get fetches them.
 */
package org.quatevia.model;

import java.util.HashMap;

import org.quatevia.error.CodeError;
import org.quatevia.error.DebugInfo;
import org.quatevia.object.passthrough.VarConst;

/**
 * The variables or the constants defined in one block.
 */
public class VarConstManager {

	private final Block                     block;
	private final boolean                   constant;
	private final HashMap<String, VarConst> map = new HashMap<>();


	public VarConstManager(final Block block, final boolean constant) {
		this.block = block;
		this.constant = constant;
	}

	public VarConst define(final String name, final DebugInfo debug) {
		// Defining a name twice in the same block is a code error at the place debug. The same
		// name in an outer block is allowed, since each block has its own map.
		if(this.map.containsKey(name)) throw new CodeError("Already defined", name, debug);
		// The VarConst is tied to the block's function, which decides whose run holds its value.
		final VarConst vc = new VarConst(name, this.constant, this.block.function);
		this.map.put(name, vc);
		return vc;
	}

	public VarConst get(final String name) {
		return this.map.get(name);
	}

}

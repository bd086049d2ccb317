/*
 * Lets a script end a loop. break only sets a flag, which takes effect where the loop reads
 * isBroken.
 */
package org.quatevia.object;

import org.quatevia.model.Block;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.runtime.CallRuntime;

/**
 * A running loop; break stops it before its next pass.
 */
public class LoopHandle extends A_Object {

	public final Block block;
	private boolean    broken = false;


	public LoopHandle(final Block block) {
		this.block = block;
	}

	public boolean isBroken() {
		return this.broken;
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		if(!method.equals("break")) return null;
		// break takes no arguments and returns the handle itself.
		cr.args(this);
		this.broken = true;
		return A_Object.stdResult(this);
	}

}

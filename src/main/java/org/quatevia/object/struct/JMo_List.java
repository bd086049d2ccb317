/*
 * Wraps a mutable list of objects that answers get, set, select, update and each. Script positions
 * run from 1, and pos turns them into 0-based indexes; JMo_Table uses the same helper. select
 * builds a new list, while set and update change this one and return it so calls can be chained.
 */
package org.quatevia.object.struct;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.quatevia.error.CodeError;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.LoopHandle;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;

/**
 * A list; positions start at 1.
 */
public class JMo_List extends A_Object {

	private final ArrayList<I_Object> items;


	public JMo_List(final List<I_Object> items) {
		// Copies the given list, so later changes to the caller's list don't reach this one.
		this.items = new ArrayList<>(items);
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		switch(method) {
			case "get":
				return A_Object.stdResult(this.items.get(JMo_List.pos(cr, cr.args(this, A_IntNumber.class)[0], this.items.size())));
			case "set":
				final I_Object[] args = cr.args(this, I_Object.class, A_IntNumber.class);
				// Arguments come as value then position, so set(v, 2) replaces the second item.
				this.items.set(JMo_List.pos(cr, args[1], this.items.size()), args[0]);
				return A_Object.stdResult(this);
			case "select":
			case "update":
				// The block is the condition, with "it" = item
				final boolean update = method.equals("update");
				final I_Object[] value = update ? cr.args(this, I_Object.class) : cr.args(this);
				if(!cr.hasBlock()) throw new CodeError(cr, "Missing block", "The condition of " + method);
				final ArrayList<I_Object> selected = new ArrayList<>();
				// Each item is passed to the block. update writes the one argument over every item
				// whose block result is true; select collects those items.
				for(int i = 0; i < this.items.size(); i++)
					if(Lib_Convert.getBoolValue(cr, cr.getCallBlock().exec(cr, this.items.get(i))))
						if(update) this.items.set(i, value[0]);
						else selected.add(this.items.get(i));
				return A_Object.stdResult(update ? this : new JMo_List(selected));
			case "each":
				cr.args(this);
				if(cr.hasBlock()) {
					final LoopHandle loop = new LoopHandle(cr.getCallBlock());
					// Registering the handle lets a break inside the block stop the loop, and
					// finally removes it even when the block throws.
					cr.vce.loops.add(loop);
					try {
						for(int i = 0; i < this.items.size() && !loop.isBroken(); i++)
							cr.getCallBlock().exec(cr, this.items.get(i));
					}
					finally {
						cr.vce.loops.remove(loop);
					}
				}
				return A_Object.stdResult(this);
			default:
				return null;
		}
	}

	/**
	 * The index for a position from 1 to size.
	 */
	static int pos(final CallRuntime cr, final I_Object pos, final int size) {
		// Checks p against 1..size before shifting it down, so with size 3, position 3 gives index
		// 2.
		final int p = Lib_Convert.getIntValue(cr, pos);
		Lib_Error.ifNotBetween(cr, 1, size, p, "Position");
		return p - 1;
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return "[" + this.toStringItems(cr) + "]";
	}

	String toStringItems(final CallRuntime cr) {
		return this.items.stream().map(o -> o.toString(cr, STYPE.NESTED)).collect(Collectors.joining(","));
	}

}

/*
 * Int value that adds the range operator ".." to the number methods; a..b gives a list of every
 * Int from a to b inclusive.
 */
package org.quatevia.object.atom;

import java.util.ArrayList;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.ATOMIC;

public class Int extends A_IntNumber<Integer> {

	public Int(final int value) {
		super(ATOMIC.INT, value);
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		if(!method.equals("..")) return super.call2(cr, method);
		// The end must be an Int itself; it is not widened.
		final int to = ((Int)cr.args(this, Int.class)[0]).getValue();
		final ArrayList<I_Object> range = new ArrayList<>();
		// Example: 2..4 gives [2, 3, 4], and a start above the end gives an empty list.
		for(int i = this.getValue(); i <= to; i++)
			range.add(new Int(i));
		return A_Object.stdResult(new JMo_List(range));
	}

}

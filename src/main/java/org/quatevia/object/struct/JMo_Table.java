/*
 * A fixed array of list rows that answers only get, picking a row by 1-based position through
 * JMo_List.pos.
 */
package org.quatevia.object.struct;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

/**
 * A table of rows; positions start at 1.
 */
public class JMo_Table extends A_Object {

	private final JMo_List[] rows;


	public JMo_Table(final JMo_List[] rows) {
		// Keeps the caller's array itself, not a copy.
		this.rows = rows;
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		if(!method.equals("get")) return null;
		return A_Object.stdResult(this.rows[JMo_List.pos(cr, cr.args(this, A_IntNumber.class)[0], this.rows.length)]);
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		// Each row prints its items without brackets, framed by bars: rows [1,2] and [3] give
		// |1,2|3|.
		return Arrays.stream(this.rows).map(r -> r.toStringItems(cr)).collect(Collectors.joining("|", "|", "|"));
	}

}

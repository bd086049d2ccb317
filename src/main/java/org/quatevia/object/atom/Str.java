/*
 * String value with concatenation and a format method. format walks the mask part by part through
 * Lib_StrFormat, copying plain parts and filling each field with the next argument. The number of
 * fields and values must match.
 */
package org.quatevia.object.atom;

import de.mn77.base.data.group.Group2;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.ATOMIC;
import org.quatevia.util.Lib_StrFormat;

public class Str extends A_Atomic<String> {

	public Str(final String value) {
		super(ATOMIC.STR, value);
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		switch(method) {
			case "+":
				// Any object may be appended in its REGULAR text, so "a" + 1 gives a1.
				return A_Object.stdResult(new Str(this.getValue() + cr.args(this, I_Object.class)[0].toString(cr, STYPE.REGULAR)));
			case "format":
				// Any number of values is accepted, zero included.
				return A_Object.stdResult(this.iFormat(cr, cr.argsFlex(this, 0, Integer.MAX_VALUE)));
			default:
				return super.call2(cr, method);
		}
	}

	/**
	 * Each field of the mask takes the next value.
	 */
	private Str iFormat(final CallRuntime cr, final I_Object[] values) {
		final String mask = this.getValue();
		final StringBuilder sb = new StringBuilder();
		int next = 0;
		for(int pos = 0; pos < mask.length();) {
			final Group2<Boolean, String> part = Lib_StrFormat.getNext(mask, pos);
			// The position advances by the part's text length, so getNext must return a non-empty
			// part for the loop to move on.
			pos += part.o2.length();
			// o1 tells whether the part is a field; only fields use up a value.
			if(!part.o1)
				sb.append(part.o2);
			else if(next < values.length)
				sb.append(Lib_StrFormat.format(cr, part.o2, values[next++]));
			else
				throw new RuntimeError(cr, "Too few values for format", "Got " + values.length + " for: " + mask);
		}
		// Values left over are an error too, as with two values for a mask with one field.
		if(next < values.length) throw new RuntimeError(cr, "Too many values for format", "Got " + values.length + ", used " + next + " for: " + mask);
		return new Str(sb.toString());
	}

}

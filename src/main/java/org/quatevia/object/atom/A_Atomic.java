/*
 * Base of the atomic values. It holds a Java value with its ATOMIC kind, answers "to" plus each
 * kind's name by converting through Lib_AtomConv, and renders the value as plain text or, when
 * described, as a literal.
 */
package org.quatevia.object.atom;

import de.mn77.base.data.form.FormString;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.ATOMIC;
import org.quatevia.util.Lib_AtomConv;

/**
 * An atomic value, with the conversions toBool ... toStr.
 */
public abstract class A_Atomic<T> extends A_Object implements I_Atomic {

	private final ATOMIC atomic;
	private final T      value;


	protected A_Atomic(final ATOMIC atomic, final T value) {
		this.atomic = atomic;
		this.value = value;
	}

	public T getValue() {
		return this.value;
	}

	@Override
	public ATOMIC getEnum() {
		return this.atomic;
	}

	@Override
	public String getTypeName() {
		return this.atomic.name;
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		// Each method name is built from a kind's name, as toStr for Str. The first match
		// converts, and no arguments are allowed.
		for(final ATOMIC to : ATOMIC.values())
			if(method.equals("to" + to.name)) {
				cr.args(this);
				return A_Object.stdResult(Lib_AtomConv.convert(cr, this, to));
			}
		return null;
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		final String s = String.valueOf(this.value);
		// REGULAR gives the bare value, so a string prints without quotes.
		if(type == STYPE.REGULAR) return s;
		// Otherwise strings and chars are quoted with backslash escapes, and every other kind gets
		// its suffix appended.
		if(this.atomic == ATOMIC.STR) return FormString.quote(s, '"', '\\', true);
		if(this.atomic == ATOMIC.CHAR) return FormString.quote(s, '\'', '\\', true);
		return s + this.atomic.suffix;
	}

}

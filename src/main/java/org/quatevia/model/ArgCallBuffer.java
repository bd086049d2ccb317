/*
 * Holds one argument as its call, and after init also its checked value.
 */
package org.quatevia.model;

import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Type;

/**
 * An unevaluated argument, evaluated and type checked once by init.
 */
public class ArgCallBuffer {

	private final int  position;
	private final Call call;
	private I_Object   value = null;


	public ArgCallBuffer(final int position, final Call call) {
		this.position = position;
		this.call = call;
	}

	public void init(final CallRuntime cr, final I_Object owner, final Class<?> type) {
		this.value = Lib_Convert.getValue(cr, this.call);
		// The message label is the owner's type string, then "argument", then the one-based
		// position; position 1 prints as "argument 2".
		Lib_Type.check(cr, this.value, type, Lib_Type.getTypeString(owner) + " argument " + (this.position + 1));
	}

	/**
	 * Stays null until init has run.
	 */
	public I_Object get() {
		return this.value;
	}

}

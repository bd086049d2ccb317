/*
 * Holds the value of a statement that ends the running function, tagged with a LEVEL that has only
 * RETURN.
 */
package org.quatevia.object.pseudo;

import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * The result of a statement that ends the running function with value.
 */
public class Return extends A_Object {

	public enum LEVEL {
		RETURN
	}


	public final LEVEL    level;
	public final I_Object value;


	public Return(final LEVEL level, final I_Object value) {
		this.level = level;
		this.value = value;
	}

	/**
	 * Returns null for every method name, as the structs do for names they don't handle.
	 */
	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		return null;
	}

}

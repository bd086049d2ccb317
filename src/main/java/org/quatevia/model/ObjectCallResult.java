/*
 * A method's result, with a flag telling whether it also ends the running function.
 */
package org.quatevia.model;

import org.quatevia.object.I_Object;

/**
 * The result of a method; with ret, it ends the running function with obj.
 */
public class ObjectCallResult {

	public final I_Object obj;
	public final boolean  ret;


	public ObjectCallResult(final I_Object obj, final boolean ret) {
		this.obj = obj;
		this.ret = ret;
	}

}

/*
 * The least a language object offers: text in a given style, and a type that defaults to a new
 * non-script Type named after its Java class.
 */
package org.quatevia.object;

import org.quatevia.model.Type;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Type;

public interface I_Object {

	String toString(CallRuntime cr, STYPE type);

	default I_Object getType(final CallRuntime cr) {
		return new Type(Lib_Type.getName(this.getClass()), false);
	}

}

/*
 * Reading, writing and checking a variable or constant, always against the given run.
 */
package org.quatevia.object.passthrough;

import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * A variable or constant; calls go to its value, except the var functions.
 */
public interface I_VarConst extends I_Object {

	boolean isInitialized(CallRuntime cr);

	I_Object get(CallRuntime cr);

	void set(CallRuntime cr, I_Object value);

}

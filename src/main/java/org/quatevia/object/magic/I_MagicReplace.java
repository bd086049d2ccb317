/*
 * A name in the code that is swapped for a value found in the call runtime each time the call
 * runs.
 */
package org.quatevia.object.magic;

import org.quatevia.object.I_Object;
import org.quatevia.runtime.CallRuntime;

/**
 * A magic variable or constant, replaced by its value when the call runs.
 */
public interface I_MagicReplace {

	I_Object replace(CallRuntime cr);

}

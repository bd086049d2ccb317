/*
 * Lets an object finish its own creation; the returned object becomes the new value.
 */
package org.quatevia.object;

import org.quatevia.runtime.CallRuntime;

/**
 * Runs after init when a new object is made; gives the new object.
 */
public interface I_HasConstructor {

	I_Object constructor(CallRuntime cr);

}

package org.quatevia.object.atom;

import org.quatevia.object.I_Object;
import org.quatevia.util.ATOMIC;

/**
 * What every atomic value exposes: its ATOMIC kind and that kind's name.
 */
public interface I_Atomic extends I_Object {

	ATOMIC getEnum();

	String getTypeName();

}

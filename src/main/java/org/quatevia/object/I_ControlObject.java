package org.quatevia.object;

/**
 * An object whose constructor gets its arguments unevaluated, as calls.
 */
public interface I_ControlObject {}

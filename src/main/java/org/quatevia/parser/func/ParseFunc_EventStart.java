/*
 * .@name calls the method @name; only the leading dot is dropped.
 */
package org.quatevia.parser.func;

/**
 * x.@name(v): runs the handlers of the event.
 */
public class ParseFunc_EventStart extends ParseFunc_Direct {

	public ParseFunc_EventStart() {
		super("\\.(@\\w+)");
	}

}

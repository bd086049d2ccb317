/*
 * Parses @name as a call of the method @name, with the @ kept.
 */
package org.quatevia.parser.func;

/**
 * x @name {...}: adds the block as handler of the event.
 */
public class ParseFunc_EventHandler extends ParseFunc_Direct {

	public ParseFunc_EventHandler() {
		super("(@\\w+)");
	}

}

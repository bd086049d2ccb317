/*
 * Maps string keys to objects in insertion order. get and set take the key as a Str, and any other
 * method name acts as a key itself: it is read with no argument and written with one. A missing
 * key raises a RuntimeError from iGet.
 */
package org.quatevia.object.struct;

import java.util.LinkedHashMap;
import java.util.stream.Collectors;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.Str;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;

/**
 * Keys with values; any other method name gets (no argument) or sets (one argument) that key.
 */
public class JMo_Tree extends A_Object {

	private final LinkedHashMap<String, I_Object> map = new LinkedHashMap<>();


	/**
	 * @param pairs key (Str), value, key, value, ...
	 */
	public JMo_Tree(final I_Object[] pairs) {
		// Expects an even count with Str keys at even positions. A repeated key keeps its first
		// place but takes the later value.
		for(int i = 0; i < pairs.length; i += 2)
			this.map.put(((Str)pairs[i]).getValue(), pairs[i + 1]);
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		switch(method) {
			case "get":
				return A_Object.stdResult(this.iGet(cr, Lib_Convert.getStringValue(cr, cr.args(this, Str.class)[0])));
			case "set":
				// The value comes first and the key second, matching what parseGetSet builds for
				// x."k" = v.
				final I_Object[] args = cr.args(this, I_Object.class, Str.class);
				this.map.put(Lib_Convert.getStringValue(cr, args[1]), args[0]);
				return A_Object.stdResult(this);
			default:
				final I_Object[] value = cr.argsFlex(this, 0, 1);
				if(value.length == 0) return A_Object.stdResult(this.iGet(cr, method));
				// Keys named get or set can be reached only through get and set, since those names
				// never fall through to here.
				this.map.put(method, value[0]);
				return A_Object.stdResult(this);
		}
	}

	private I_Object iGet(final CallRuntime cr, final String key) {
		final I_Object value = this.map.get(key);
		if(value == null) throw new RuntimeError(cr, "Unknown key", key);
		return value;
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		// Prints as >(a=1,b=2) for keys a and b, in insertion order.
		return this.map.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().toString(cr, STYPE.NESTED)).collect(Collectors.joining(",", ">(", ")"));
	}

}

/*
 * Base of the language's objects. call first tries the methods every object shares, then the
 * subclass's call2, and fails with an unknown method error when neither knows the name. The shared
 * methods cover printing, the type, equality by description text, running a command, and events.
 * Events are names starting with "@", and their handler blocks are kept per object.
 */
package org.quatevia.object;

import java.util.ArrayList;
import java.util.HashMap;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.Block;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.atom.Bool;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Exec;
import org.quatevia.util.Lib_Output;
import org.quatevia.util.Lib_Type;

/**
 * An object of the language: the methods every object has, then its own ones (call2).
 */
public abstract class A_Object extends A_ObjectToString {

	/**
	 * Maps an event name to its handler blocks in the order they were added; the map is created on
	 * the first event use.
	 */
	private HashMap<String, ArrayList<Block>> events = null;


	/**
	 * Hook run before a new object is used; it does nothing by default.
	 */
	public void init(final CallRuntime cr) {}

	/**
	 * @return null, when the method is not one of this object
	 */
	protected abstract ObjectCallResult call2(CallRuntime cr, String method);

	/**
	 * The type name, unless the object has a form of its own.
	 */
	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return Lib_Type.getName(this.getClass());
	}

	public static ObjectCallResult stdResult(final I_Object result) {
		return new ObjectCallResult(result, false);
	}

	public ObjectCallResult call(final CallRuntime cr, final String method) {
		// Shared methods come first, so call2 cannot override print, type, ==, != or the backtick.
		ObjectCallResult result = this.iShared(cr, method);
		if(result == null) result = this.call2(cr, method);
		if(result == null) throw new RuntimeError(cr, "Unknown method", Lib_Type.getTypeString(this) + "." + method);
		return result;
	}

	private ObjectCallResult iShared(final CallRuntime cr, final String method) {
		switch(method) {
			case "print":
				cr.args(this);
				Lib_Output.out(cr.getApp(), this.toString(cr, STYPE.REGULAR), true);
				return A_Object.stdResult(this);
			case "type":
				cr.args(this);
				return A_Object.stdResult(this.getType(cr));
			case "==":
			case "!=":
				final String other = cr.args(this, I_Object.class)[0].toString(cr, STYPE.DESCRIBE);
				// The result is true for == exactly when both DESCRIBE texts match, and != gives
				// the opposite.
				return A_Object.stdResult(Bool.getObject(this.toString(cr, STYPE.DESCRIBE).equals(other) == method.equals("==")));
			case "`": // `cmd` runs this text as command; x `cmd` gives this text to the command as input
				final I_Object[] cmd = cr.argsFlex(this, 0, 1);
				final String text = this.toString(cr, STYPE.REGULAR);
				return A_Object.stdResult(cmd.length == 0 ? Lib_Exec.command(cr, text, null) : Lib_Exec.command(cr, Lib_Convert.getStringValue(cr, cmd[0]), text));
		}
		// Any other name that does not start with "@" is left to call2.
		if(method.charAt(0) != '@') return null;
		// Events: with a block, add it as handler; without, run the handlers
		if(this.events == null) this.events = new HashMap<>();
		// With a block, the call registers the block as a handler and takes no arguments. Without
		// a block, zero or one argument is read, nil when absent, and each handler runs with it as
		// it.
		if(cr.hasBlock()) {
			cr.args(this);
			this.events.computeIfAbsent(method, k -> new ArrayList<>()).add(cr.getCallBlock());
		}
		else {
			final I_Object value = Lib_Exec.mSingleArgument(cr, this, 0, 1, Nil.NIL);
			// Firing an event that has no handlers does nothing. The result is always this object,
			// never a handler's result.
			for(final Block b : this.events.getOrDefault(method, new ArrayList<>()))
				b.exec(cr, value);
		}
		return A_Object.stdResult(this);
	}

}

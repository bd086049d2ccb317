/*
 * Turns runtime objects and call arguments into display text and writes text to the app's output
 * stream. toObjectWithFunction builds how a method call on an object reads, as operator form ("a +
 * b") or dot form ("a.print"), and returns that choice next to the text so the caller knows where
 * its arguments go.
 */
package org.quatevia.util;

import de.mn77.base.data.group.Group2;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.quatevia.model.Call;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.App;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

public class Lib_Output {

	public static void out(final App app, final String s, final boolean newline) {
		app.out.print(newline ? s + "\n" : s);
	}

	/**
	 * @param brackets Puts the object in brackets, as a nested call always is.
	 * @return The object with the method, and whether the arguments follow after a space (an
	 *         operator) instead of in brackets.
	 */
	public static Group2<String, Boolean> toObjectWithFunction(final CallRuntime cr, final I_Object obj, final String method, final boolean brackets, final STYPE type) {
		// A null object gives empty text, so the result then starts straight with the separator,
		// for example ".print".
		String o = obj == null ? "" : obj.toString(cr, type);
		// A Call is always bracketed so that a nested call keeps its grouping when shown, as in
		// "(1 + 2) ?".
		if(brackets || obj instanceof Call) o = "(" + o + ")";
		// Without a method the flag is false, since no arguments will follow.
		if(method == null) return new Group2<>(o, false);
		final char c = method.charAt(0);
		// A method starting with a letter, '_' or '@' counts as a name: "print" gives "o.print"
		// and false, "@greet" gives "o.@greet", while "+" gives "o +" and true.
		final boolean operator = !Character.isLetter(c) && c != '_' && c != '@';
		return new Group2<>(o + (operator ? " " : ".") + method, operator);
	}

	public static String toString(final Call[] args) {
		return args == null ? "" : Arrays.stream(args).map(Call::toString).collect(Collectors.joining(", "));
	}

	public static void removeEnd(final StringBuilder sb, final char c) {
		// Removes every trailing c, not just one, and stops on an empty builder: "ab,," with ','
		// leaves "ab".
		while(sb.length() > 0 && sb.charAt(sb.length() - 1) == c)
			sb.setLength(sb.length() - 1);
	}

	public static String appShowPart(final String info, final String part) {
		return info + " " + part;
	}

}

/*
 * Turns a matched magic word into an object for the parser. The words nil, true and false become
 * fixed singletons, and every other word becomes a MagicVar that carries the debug position.
 * Subclasses pass their own regex and override name() to map what was written to the word.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;

import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.object.atom.Bool;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.magic.MagicVar;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;

/**
 * this it func loop app, and the fixed values nil true false
 */
public class ParseObj_MagicVar extends A_ParseRegex {

	public ParseObj_MagicVar() {
		// The lookahead rejects a following word character or '(', so 'nil(' or 'trueish' is not
		// taken as a magic word.
		this("(this|it|func|loop|app|nil|true|false)(?![\\w(])");
	}

	protected ParseObj_MagicVar(final String regex) {
		super(regex);
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final String name = this.name(m.group());
		return parser.obj(current, switch(name) {
			case "nil" -> Nil.NIL;
			case "true" -> Bool.TRUE;
			case "false" -> Bool.FALSE;
			// This covers this, it, func, loop and app, and also _FILE and _LINE from
			// ParseObj_MagicConst.
			default -> new MagicVar(name, parser.getDebugInfo());
		}, rest);
	}

	/**
	 * Hook that maps the matched text to the magic word. Here it returns the text unchanged.
	 */
	protected String name(final String written) {
		return written;
	}

}

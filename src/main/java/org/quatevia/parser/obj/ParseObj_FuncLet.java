/*
 * Defines a function. The names, parameters and result part are read into a Function added to the
 * current type, and a body given as = expr or as a bracketed block is parsed into its block. The
 * returned call holds the Function with no method, which tells Parser_Script.iBlock to fill the
 * function's own block when the line ends with '{'.
 */
package org.quatevia.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.model.Function;
import org.quatevia.model.FunctionPar;
import org.quatevia.parser.A_ParseRegex;
import org.quatevia.parser.Parser_Script;
import org.quatevia.util.Lib_MagicVar;
import org.quatevia.util.Lib_Parser;
import org.quatevia.util.Lib_StringParser;

/**
 * ::name|alias(params)^ Type? followed by "= expr" or a block.
 * Parameters: x, Int x, X (constant), Int x = 5 (default), Int... xs (the rest as a List).
 */
public class ParseObj_FuncLet extends A_ParseRegex {

	/**
	 * Groups are the type with an optional ?, the ... of a rest parameter, the name and the
	 * default text; Int x = 5 gives Int, x and 5.
	 */
	private static final Pattern PARAMETER = Pattern.compile("(?:([A-Z]\\w*\\??)(\\.\\.\\.)?\\s+)?([A-Za-z]\\w*)\\s*(?:=(.+))?", Pattern.DOTALL);
	private static final Pattern RESULT    = Pattern.compile("\\s*(\\^)?\\s*(?:([A-Z]\\w*)(\\?)?)?\\s*");


	public ParseObj_FuncLet() {
		super("::([a-z]\\w*(?:\\|[a-z]\\w*)*)(?=\\()");
	}

	@Override
	protected Group2<Call, String> parse(final Parser_Script parser, final Block current, final Call root, final Matcher m, final String rest) {
		final String[] names = m.group(1).split("\\|");
		for(final String name : names)
			Lib_MagicVar.checkForbiddenFuncs(null, name);

		final String pars = Lib_Parser.group('(', ')', rest, parser.getDebugInfo());
		final ArrayList<FunctionPar> list = new ArrayList<>();
		boolean varArgs = false;
		if(!pars.isBlank()) for(final String par : Lib_StringParser.splitArgs(pars, parser.getDebugInfo())) {
			final Matcher p = ParseObj_FuncLet.PARAMETER.matcher(par.strip());
			if(!p.matches()) throw new CodeError("Invalid parameter", par, parser);
			// Reset for each parameter, so only a ... on the last one sets varArgs.
			varArgs = p.group(2) != null;
			// Defaults are parsed in the enclosing block.
			final Call def = p.group(4) == null ? null : parser.parseExpr(current, p.group(4).strip(), true);
			list.add(new FunctionPar(p.group(1), p.group(3), p.group(3).matches(Lib_Parser.CONST), def));
		}

		final Matcher r = ParseObj_FuncLet.RESULT.matcher(rest.substring(pars.length() + 2));
		// Every part is optional, so this always matches, possibly as empty text.
		r.lookingAt();
		final Function f = new Function(current.type, names, list.toArray(new FunctionPar[0]), r.group(1) != null, false, r.group(2), r.group(3) != null, parser.getDebugInfo());
		if(varArgs) f.setVarArgs();
		current.type.add(f);

		String after = rest.substring(pars.length() + 2 + r.end());
		// For ::add(a, b) = a + b, pars is "a, b", the result part matches one space, and a + b
		// becomes the one-line body.
		if(after.startsWith("=")) {
			f.getBlock().add(parser.parseExpr(f.getBlock(), after.substring(1).strip(), false));
			f.setOneLine();
			after = "";
		}
		else if(after.startsWith("{")) after = parser.parseBlockGroup(f.getBlock(), after);
		return parser.obj(current, f, after);
	}

}

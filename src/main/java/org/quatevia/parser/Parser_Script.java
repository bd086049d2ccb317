/*
 * Turns the code of one file into Call trees held by Blocks. iSplit cuts the text into statements,
 * each with its start line and whether it opens a block. iBlock walks them and nests a sub-block
 * for each opening statement, up to its '}'. Each statement goes through parseExpr: an object
 * parser reads the leading object, function parsers then consume what follows, and iAppend places
 * each call by priority. The field line is shared by all these steps and feeds every DebugInfo.
 */
package org.quatevia.parser;

import de.mn77.base.data.group.Group2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quatevia.error.CodeError;
import org.quatevia.error.DebugInfo;
import org.quatevia.model.Block;
import org.quatevia.model.Call;
import org.quatevia.model.Function;
import org.quatevia.object.I_Object;
import org.quatevia.runtime.App;
import org.quatevia.util.Lib_Function;
import org.quatevia.util.Lib_Parser;
import org.quatevia.util.Lib_StringParser;

/**
 * Parses the code of one file into calls of the script object.
 */
public class Parser_Script {

	/**
	 * A statement; it opens a block when its line ends with '{'. Without text: the '}' that ends a
	 * block.
	 */
	private record Stmt(String text, int line, boolean opens) {}


	private static final Pattern   INCLUDE = Pattern.compile(">include\\s+\"(.*)\"");
	private final App              app;
	private final String           file;
	private final String           folder;
	private final ParseManagerObj  objects = new ParseManagerObj();
	private final ParseManagerFunc funcs   = new ParseManagerFunc();
	/**
	 * iSplit advances it per newline, and iBlock sets it to each statement's start line.
	 */
	private int                    line    = 1;


	public Parser_Script(final App app, final String file, final String folder) {
		this.app = app;
		this.file = file;
		this.folder = folder;
		if(app.sandbox) this.iSandbox();
	}

	public DebugInfo getDebugInfo() {
		return new DebugInfo(this.file, this.line);
	}

	/**
	 * Parses the code of a file into the root block of the script.
	 */
	public void parse(final String code) {
		// sub is false here, so a '}' with no opening statement is an error.
		this.iBlock(this.app.type.getBlock(), this.iSplit(code), 0, false);
	}

	/**
	 * Parses the {...} at the start of text into b; gives the text after it.
	 */
	public String parseBlockGroup(final Block b, final String text) {
		final String inner = Lib_Parser.group('{', '}', text, this.getDebugInfo());
		// Splitting the inner text advances line, so it is restored to keep later errors on this
		// statement's line. For "{ a }x" the inner text is " a " and the result is "x".
		final int line = this.line;
		this.iBlock(b, this.iSplit(inner), 0, false);
		this.line = line;
		return text.substring(inner.length() + 2);
	}

	/**
	 * An object with the functions that follow it.
	 */
	public Call parseExpr(final Block b, final String text, final boolean isArgument) {
		final Group2<Call, String> g = this.iObject(b, text, isArgument);
		Call root = g.o1;
		I_Object current = root.object;
		String rest = g.o2;
		while(!rest.isBlank()) {
			final String t = rest.strip();
			// A '{' after whitespace, as in x.each { ... }, is a block for the previous call;
			// x{cond} with no space goes to the select parser.
			if(t.charAt(0) == '{' && Character.isWhitespace(rest.charAt(0))) {
				// A block of one line, for the last call
				final Block sub = b.sub();
				rest = this.parseBlockGroup(sub, t);
				root.searchLastCall().setBlock(sub);
				continue;
			}
			final Group2<Call, String> f = this.parseFunc(b, root, current, t);
			rest = f.o2;
			// A parser such as :name may change the last call and return no call.
			if(f.o1 == null) continue;
			current = f.o1;
			// If the root has no method or stream yet and Lib_Function counts the method as a
			// variable function, a copy of the root takes the method and its arguments itself.
			if(root.method == null && !root.hasStream() && Lib_Function.isVarFunction(f.o1.method) >= 0)
				root = root.copy(root.object, f.o1.method, f.o1.argCalls);
			else
				Parser_Script.iAppend(root, f.o1);
		}
		return root;
	}

	public Group2<Call, String> parseFunc(final Block b, final Call root, final I_Object current, final String item) {
		return this.funcs.getParser(current, item, this).parse(this, b, root, item);
	}

	/**
	 * One object without the functions that follow it, like the operand of an operator.
	 */
	public Group2<Call, String> parseItem(final Block b, final String text) {
		// Leaves later operators to parseExpr so iAppend can order them: in 1 + 2 * 3 the operand
		// of + is just 2.
		return this.iObject(b, text, true);
	}

	public Call[] parseArgs(final Block b, final String args) {
		if(args.isBlank()) return new Call[0];
		return Lib_StringParser.splitArgs(args, this.getDebugInfo()).stream().map(a -> this.parseExpr(b, a.strip(), true)).toArray(Call[]::new);
	}

	/**
	 * The arguments in brackets at the start of text (null without brackets), and the text after them.
	 */
	public Group2<Call[], String> parseArgGroup(final Block b, final String text) {
		// Null marks a name without brackets; empty brackets give an empty array.
		if(!text.startsWith("(")) return new Group2<>(null, text);
		final String inner = Lib_Parser.group('(', ')', text, this.getDebugInfo());
		return new Group2<>(this.parseArgs(b, inner), text.substring(inner.length() + 2));
	}

	/**
	 * With "= value" after it, the method set with value and key; else get with key. The key may be
	 * null.
	 */
	public Group2<Call, String> parseGetSet(final Block b, final String get, final String set, final Call key, final String rest) {
		final String t = rest.strip();
		// == is a comparison, not a set. The value takes the rest of the statement and comes
		// before the key, so x[2] = 5 becomes set(5, 2).
		if(!t.startsWith("=") || t.startsWith("==")) return new Group2<>(this.func(b, get, key == null ? null : new Call[]{key}), rest);
		final Call value = this.parseExpr(b, t.substring(1).strip(), false);
		return new Group2<>(this.func(b, set, key == null ? new Call[]{value} : new Call[]{value, key}), "");
	}

	/**
	 * The first call of a statement that holds the object o.
	 */
	public Group2<Call, String> obj(final Block b, final I_Object o, final String rest) {
		return new Group2<>(new Call(b, o, this.getDebugInfo()), rest);
	}

	/**
	 * A call of a method on the value before it.
	 */
	public Call func(final Block b, final String method, final Call... args) {
		return new Call(b, null, method, args, this.getDebugInfo());
	}

	private Group2<Call, String> iObject(final Block b, final String text, final boolean isArgument) {
		if(text.isEmpty()) throw new CodeError("Missing value", "Nothing after an operator or in an argument", this);
		return this.objects.getParser(b, text, this, isArgument).parse(this, b, text);
	}

	/**
	 * Appends n to the stream of c, or to the stream of c's argument where n binds tighter.
	 */
	private static void iAppend(Call c, final Call n) {
		// Walks to the end of c's stream. If that call has a method with one argument and a lower
		// priority than n, it descends into that argument and repeats. With * above + in priority,
		// * 3 after 1 + 2 lands on 2, giving 1 + (2 * 3). Equal priorities stop the descent, so
		// such calls run left to right.
		while(true) {
			while(c.hasStream())
				c = c.getStream();
			if(c.method == null || c.getArgCount() != 1 || c.prio >= n.prio) break;
			c = c.argCalls[0];
		}
		c.setStream(n);
	}

	private int iBlock(final Block block, final List<Stmt> list, int i, final boolean sub) {
		while(i < list.size()) {
			final Stmt s = list.get(i++);
			this.line = s.line;
			// A Stmt without text is a '}'. It ends a sub-block and hands the next index back, but
			// it is an error at the top level.
			if(s.text == null) {
				if(sub) return i;
				throw new CodeError("Unexpected closing bracket", "}", this);
			}
			final Call root = this.iStatement(block, s.text);
			if(s.opens) {
				// The block of a function definition is the function's body
				final boolean def = root.object instanceof Function && root.method == null;
				// Other opening statements get a new sub-block on their last call, such as the
				// body of x.each.
				final Block b = def ? ((Function)root.object).getBlock() : block.sub();
				if(!def) root.searchLastCall().setBlock(b);
				i = this.iBlock(b, list, i, true);
			}
		}
		if(sub) throw new CodeError("Unclosed block", "Missing '}'", this);
		return i;
	}

	private Call iStatement(final Block block, final String text) {
		final Matcher include = Parser_Script.INCLUDE.matcher(text);
		if(include.matches()) {
			this.app.imports.add(this.folder, include.group(1));
			return null;
		}
		if(text.startsWith(">strict ")) {
			final PARSER_LEVEL level;
			try {
				// Eight characters skip ">strict ", and the name is upper-cased, so >strict high
				// gives HIGH.
				level = PARSER_LEVEL.valueOf(text.substring(8).strip().toUpperCase());
			}
			catch(final IllegalArgumentException e) {
				throw new CodeError("Unknown strict level", text, this);
			}
			this.objects.strictLevel(level);
			this.funcs.strictLevel(level);
			// strictLevel switches the system commands on again
			if(this.app.sandbox) this.iSandbox();
			return null;
		}
		final Call root = this.parseExpr(block, text, false);
		if(root.object != null) block.add(root);
		return root;
	}

	private void iSandbox() {
		this.objects.strictSandbox();
		this.funcs.strictSandbox();
	}

	/**
	 * Cuts code into statements: a line, continued while a bracket is open; comments dropped.
	 */
	private List<Stmt> iSplit(final String code) {
		final List<Stmt> list = new ArrayList<>();
		final StringBuilder sb = new StringBuilder();
		// Brackets still open in the current statement; a newline inside any of them continues the
		// statement.
		final StringBuilder open = new StringBuilder();
		int start = this.line;
		for(int i = 0; i < code.length(); i++) {
			final char c = code.charAt(i);
			final int eol = code.indexOf('\n', i) < 0 ? code.length() : code.indexOf('\n', i);
			if(c == '\n' || c == '}' && open.length() == 0) {
				final String t = sb.toString().strip();
				final boolean opens = c == '\n' && open.toString().equals("{") && t.endsWith("{");
				if(open.length() == 0 || opens) {
					if(!t.isEmpty()) list.add(new Stmt(opens ? t.substring(0, t.length() - 1).strip() : t, start, opens));
					if(c == '}') list.add(new Stmt(null, this.line, false));
					sb.setLength(0);
					open.setLength(0);
				}
				else
					sb.append(' ');
				if(c == '\n') this.line++;
				continue;
			}
			if(c == '#') {
				// '#' drops the rest of the line. The loop's increment lands on the newline, which
				// still ends the statement.
				i = eol - 1;
				continue;
			}
			if(sb.length() == 0) {
				if(Character.isWhitespace(c)) continue;
				start = this.line;
			}
			int end = i;
			// String, char and command literals are copied whole, so brackets, '#' and '}' inside
			// them don't count. A command must close on its own line.
			if(c == '"') end = i + 1 + Lib_StringParser.checkString(code.substring(i, eol), true, this.getDebugInfo());
			else if(c == '\'') end = i - 1 + Lib_StringParser.checkChar(code.substring(i, eol), true, this.getDebugInfo());
			else if(c == '`' || c == '\u00b4') {
				end = code.indexOf(c, i + 1);
				if(end < 0 || end > eol) throw new CodeError("Unclosed command", code.substring(i, eol), this);
			}
			else if("([{".indexOf(c) >= 0) open.append(c);
			else if(")]}".indexOf(c) >= 0 && open.length() > 0) open.setLength(open.length() - 1);
			sb.append(code, i, end + 1);
			i = end;
		}
		final String t = sb.toString().strip();
		if(!t.isEmpty()) list.add(new Stmt(t, start, false));
		return list;
	}

}

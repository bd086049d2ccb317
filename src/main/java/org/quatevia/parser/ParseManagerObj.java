/*
 * Picks the parser for an object item in a script from its first character, in two stages. The
 * first stage is a direct table of symbols and digits. The second handles letters, '_', '0', signs
 * and ':' with a chain of candidates tried in order through their hits checks. Three flags, set by
 * strictLevel and strictSandbox, switch off bracket shortcuts, system commands and magic-variable
 * shortcuts; a switched-off symbol finds no parser, and getParser throws Unknown object. Most
 * parsers are static and shared by all managers; only the shortcut parser is per instance, because
 * strictLevel reconfigures it.
 */
package org.quatevia.parser;

import org.quatevia.error.CodeError;
import org.quatevia.model.Block;
import org.quatevia.parser.obj.I_ParseObject;
import org.quatevia.parser.obj.ParseObj_Bin;
import org.quatevia.parser.obj.ParseObj_Char;
import org.quatevia.parser.obj.ParseObj_Const;
import org.quatevia.parser.obj.ParseObj_ConstLet;
import org.quatevia.parser.obj.ParseObj_FuncLet;
import org.quatevia.parser.obj.ParseObj_Hex;
import org.quatevia.parser.obj.ParseObj_MagicConst;
import org.quatevia.parser.obj.ParseObj_MagicVar;
import org.quatevia.parser.obj.ParseObj_MagicVar_Shortcut;
import org.quatevia.parser.obj.ParseObj_NewWithArg;
import org.quatevia.parser.obj.ParseObj_NewWithOpenArg;
import org.quatevia.parser.obj.ParseObj_NewWithoutArg;
import org.quatevia.parser.obj.ParseObj_Number;
import org.quatevia.parser.obj.ParseObj_Oct;
import org.quatevia.parser.obj.ParseObj_ShortCuts;
import org.quatevia.parser.obj.ParseObj_Stream;
import org.quatevia.parser.obj.ParseObj_String;
import org.quatevia.parser.obj.ParseObj_SysCom;
import org.quatevia.parser.obj.ParseObj_Table;
import org.quatevia.parser.obj.ParseObj_Tree;
import org.quatevia.parser.obj.ParseObj_Type;
import org.quatevia.parser.obj.ParseObj_Var;
import org.quatevia.parser.obj.ParseObj_VarConstType;
import org.quatevia.parser.obj.ParseObj_VarLet;

public class ParseManagerObj {

	/**
	 * Shared by every manager; here these are only asked hits and returned, never configured.
	 */
	private static final ParseObj_VarConstType	parser_varConstType			= new ParseObj_VarConstType();
	private static final ParseObj_MagicVar		parser_magicVar				= new ParseObj_MagicVar();
	private static final ParseObj_Bin			parser_bin					= new ParseObj_Bin();
	private static final ParseObj_Hex			parser_hex					= new ParseObj_Hex();
	private static final ParseObj_Oct			parser_oct					= new ParseObj_Oct();
	private static final ParseObj_Number		parser_number				= new ParseObj_Number();
	private static final ParseObj_Char			parser_char					= new ParseObj_Char();
	private static final ParseObj_String		parser_string				= new ParseObj_String();
	private static final ParseObj_Type			parser_type					= new ParseObj_Type();
	private static final ParseObj_SysCom		parser_syscom				= new ParseObj_SysCom();
	private static final ParseObj_Stream		parser_stream				= new ParseObj_Stream();
	private static final ParseObj_MagicVar_Shortcut parser_magicVarShortcut	= new ParseObj_MagicVar_Shortcut();
	private static final ParseObj_Var			parser_var					= new ParseObj_Var();
	private static final ParseObj_VarLet		parser_varlet				= new ParseObj_VarLet();
	private static final ParseObj_ConstLet		parser_constlet				= new ParseObj_ConstLet();
	private static final ParseObj_FuncLet		parser_funclet				= new ParseObj_FuncLet();
	private static final ParseObj_MagicConst	parser_magicConst			= new ParseObj_MagicConst();
	private static final ParseObj_Const			parser_const				= new ParseObj_Const();
	private static final ParseObj_NewWithArg	parser_newWithArg			= new ParseObj_NewWithArg();
	private static final ParseObj_NewWithOpenArg parser_newWithOpenArg		= new ParseObj_NewWithOpenArg();
	private static final ParseObj_NewWithoutArg	parser_newWithoutArg		= new ParseObj_NewWithoutArg();
	private static final ParseObj_Table			parser_table				= new ParseObj_Table();
	private static final ParseObj_Tree			parser_tree					= new ParseObj_Tree();
	/**
	 * Per instance because strictLevel calls strict on it with settings for this manager's level.
	 */
	private final ParseObj_ShortCuts			parser_shortcuts			= new ParseObj_ShortCuts();

	/**
	 * All three start allowed, and strictLevel resets them to true before applying its level.
	 */
	private boolean								shortCuts					= true;
	private boolean								sysCom						= true;
	private boolean								magicShortCuts				= true;


	/**
	 * Even when a parser is found, an argument may not start with a dot stream or use the
	 * open-argument form of new; each raises a CodeError naming the fix. An item with no parser
	 * raises Unknown object.
	 */
	public I_ParseObject getParser( final Block current, final String item, final Parser_Script parser, final boolean isArgument ) {
		// Requires a non-empty item.
		final char firstChar = item.charAt( 0 );
		final I_ParseObject po = this.iGetParser( firstChar, current, item );

		if( po != null ) {
			if( isArgument ) {
				if( po == parser_stream ) throw new CodeError( "Unknown object as argument for function", "Arguments can't start with a dot, but got: " + item, parser );
				if( po == parser_newWithOpenArg ) throw new CodeError( "Invalid use of open argument", "Please use brackets for nested argument: " + item, parser );
			}
			return po;
		}
		throw new CodeError( "Unknown object", item, parser );
	}


	private I_ParseObject iGetParser( final char firstChar, final Block current, final String item ) {
		// The fixed table wins, and the hits chains are consulted only when it returns null.
		final I_ParseObject po = this.iGetParser1( firstChar, current, item );
		if( po != null ) return po;

		return this.iGetParserX( firstChar, current, item );
	}


	private I_ParseObject iGetParser1( final char firstChar, final Block current, final String item ) {
		switch( firstChar ) {
			case '(':
			case '{':
			case '[':
				// A disabled shortcut returns null, and iGetParserX has no case for these symbols,
				// so the item ends as Unknown object rather than reaching another parser.
				return this.shortCuts ? this.parser_shortcuts : null;
			case '.':
				return parser_stream;
			case '>':
				return parser_tree;
			case '<':
				return parser_type;
			case '"':
				return parser_string;
			case '`':
			case '\u00b4':
				return this.sysCom ? parser_syscom : null;
			case '\'':
				return parser_char;
			case '|':
				return parser_table;
			case '$':
			case '%':
			case '\u00a7':
			case '\u20ac':
			case '\u00b0':
				return this.magicShortCuts ? parser_magicVarShortcut : null;
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				// Digits 1 to 9 always mean a decimal number; '0' goes to the second stage because
				// it may start a binary, octal or hex literal.
				return parser_number;
			default:
				return null;
		}
	}


	/**
	 * Each case tries its candidates in order and returns the first whose hits accepts the item,
	 * or null when none does.
	 */
	private I_ParseObject iGetParserX( final char firstChar, final Block current, final String item ) {
		switch( firstChar ) {
			case '_':
				// For '_' no ordinary or magic variable is tried, only variable-constant-type,
				// magic constant and the three construction forms.
				if( parser_varConstType.hits( firstChar, current, item ) ) return parser_varConstType;
				if( parser_magicConst.hits( firstChar, current, item ) ) return parser_magicConst;
				if( parser_newWithArg.hits( firstChar, current, item ) ) return parser_newWithArg;
				if( parser_newWithOpenArg.hits( firstChar, current, item ) ) return parser_newWithOpenArg;
				if( parser_newWithoutArg.hits( firstChar, current, item ) ) return parser_newWithoutArg;
				return null;
			case 'a':
			case 'b':
			case 'c':
			case 'd':
			case 'e':
			case 'f':
			case 'g':
			case 'h':
			case 'i':
			case 'j':
			case 'k':
			case 'l':
			case 'm':
			case 'n':
			case 'o':
			case 'p':
			case 'q':
			case 'r':
			case 's':
			case 't':
			case 'u':
			case 'v':
			case 'w':
			case 'x':
			case 'y':
			case 'z':
				// Lowercase items are tried as a magic variable first, then as an ordinary
				// variable.
				if( parser_magicVar.hits( firstChar, current, item ) ) return parser_magicVar;
				if( parser_var.hits( firstChar, current, item ) ) return parser_var;
				return null;
			case 'A':
			case 'B':
			case 'C':
			case 'D':
			case 'E':
			case 'F':
			case 'G':
			case 'H':
			case 'I':
			case 'J':
			case 'K':
			case 'L':
			case 'M':
			case 'N':
			case 'O':
			case 'P':
			case 'Q':
			case 'R':
			case 'S':
			case 'T':
			case 'U':
			case 'V':
			case 'W':
			case 'X':
			case 'Y':
			case 'Z':
				// Uppercase items prefer magic variable, then variable-constant-type, constant,
				// and then the three new forms with open, closed or no arguments.
				if( parser_magicVar.hits( firstChar, current, item ) ) return parser_magicVar;
				if( parser_varConstType.hits( firstChar, current, item ) ) return parser_varConstType;
				if( parser_const.hits( firstChar, current, item ) ) return parser_const;
				if( parser_newWithArg.hits( firstChar, current, item ) ) return parser_newWithArg;
				if( parser_newWithOpenArg.hits( firstChar, current, item ) ) return parser_newWithOpenArg;
				if( parser_newWithoutArg.hits( firstChar, current, item ) ) return parser_newWithoutArg;
				return null;
			case '0':
				// Binary, octal and hex are tried before the plain number parser, which gets the
				// item only if none of them hits.
				if( parser_bin.hits( firstChar, current, item ) ) return parser_bin;
				if( parser_oct.hits( firstChar, current, item ) ) return parser_oct;
				if( parser_hex.hits( firstChar, current, item ) ) return parser_hex;
				if( parser_number.hits( firstChar, current, item ) ) return parser_number;
				return null;
			case '-':
			case '+':
				// A leading sign is first offered to the magic variable parser and only then read
				// as a signed number.
				if( parser_magicVar.hits( firstChar, current, item ) ) return parser_magicVar;
				if( parser_number.hits( firstChar, current, item ) ) return parser_number;
				return null;
			case ':':
				// Items starting with ':' may be a variable, constant or function definition,
				// tried in that order.
				if( parser_varlet.hits( firstChar, current, item ) ) return parser_varlet;
				if( parser_constlet.hits( firstChar, current, item ) ) return parser_constlet;
				if( parser_funclet.hits( firstChar, current, item ) ) return parser_funclet;
				return null;
			default:
				return null;
		}
	}


	public void strictLevel( final PARSER_LEVEL level ) {
		// The shortcut parser is told whether this level allows INSANE, HIGH and LOW.
		this.parser_shortcuts.strict( level.isAllowed( PARSER_LEVEL.INSANE ), level.isAllowed( PARSER_LEVEL.HIGH ), level.isAllowed( PARSER_LEVEL.LOW ) );

		// The flags are reset first, so they depend only on this level. This also undoes an
		// earlier strictSandbox, so strictSandbox must run after strictLevel to keep system
		// commands off.
		this.shortCuts = true;
		this.sysCom = true;
		this.magicShortCuts = true;

		// Cases fall through: INSANE turns off all three, HIGH turns off system commands and magic
		// shortcuts, MEDIUM turns off magic shortcuts, and LOW none.
		switch( level ) {
			case INSANE: // kein firstShortCut
				this.shortCuts = false;
			case HIGH: // kein sysCom
				this.sysCom = false;
			case MEDIUM: // kein MagicVarShortCut
				this.magicShortCuts = false;
			case LOW:
		}
	}


	/**
	 * Disables only system commands; items starting with those quote marks then have no parser.
	 */
	public void strictSandbox() {
		this.sysCom = false;
	}

}

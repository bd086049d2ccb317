/*
 * Chooses which function parser handles the next item of a script by asking each active parser, in
 * a fixed priority order, whether it hits the item's first character and text. The pool is built
 * once and copied into active. strictLevel and strictSandbox then filter active, so each call
 * narrows the result of earlier ones and removed parsers never come back. When no parser hits,
 * getParser throws a CodeError whose message is picked from the item's first character or from the
 * current object.
 */
package org.quatevia.parser;

import de.mn77.base.data.struct.list.MList;

import org.quatevia.error.CodeError;
import org.quatevia.object.I_Object;
import org.quatevia.object.magic.I_MagicReplace;
import org.quatevia.parser.func.I_ParseFunc;
import org.quatevia.parser.func.ParseFunc_BlockVar;
import org.quatevia.parser.func.ParseFunc_Command;
import org.quatevia.parser.func.ParseFunc_Direct;
import org.quatevia.parser.func.ParseFunc_EventHandler;
import org.quatevia.parser.func.ParseFunc_EventStart;
import org.quatevia.parser.func.ParseFunc_Let;
import org.quatevia.parser.func.ParseFunc_Math;
import org.quatevia.parser.func.ParseFunc_MathLet;
import org.quatevia.parser.func.ParseFunc_PosSetGet;
import org.quatevia.parser.func.ParseFunc_PropertySet;
import org.quatevia.parser.func.ParseFunc_Range;
import org.quatevia.parser.func.ParseFunc_SelectUpdate;
import org.quatevia.parser.func.ParseFunc_StringSetGet;
import org.quatevia.parser.func.ParseFunc_VarIncDec;
import org.quatevia.util.Lib_MagicVar;
import org.quatevia.util.Lib_Type;

public class ParseManagerFunc {

	/**
	 * Order is priority: getParser returns the first parser whose hits matches, so moving an entry
	 * can change which parser claims an item.
	 */
	private final I_ParseFunc[]	pool	= new I_ParseFunc[]{ new ParseFunc_PosSetGet(), new ParseFunc_StringSetGet(), new ParseFunc_SelectUpdate(), new ParseFunc_VarIncDec(), new ParseFunc_Let(), new ParseFunc_BlockVar(), new ParseFunc_MathLet(), new ParseFunc_Command(), new ParseFunc_Range(), new ParseFunc_Math(), new ParseFunc_EventStart(), new ParseFunc_PropertySet(), new ParseFunc_Direct(), new ParseFunc_EventHandler() };
	private I_ParseFunc[]		active;


	public ParseManagerFunc() {
		// Starts with all parsers enabled; the copy leaves pool untouched when active is later
		// replaced.
		this.active = new I_ParseFunc[this.pool.length];
		System.arraycopy( this.pool, 0, this.active, 0, this.pool.length );
	}


	public I_ParseFunc getParser( final I_Object current, final String item, final Parser_Script context ) {
		{
			// Requires a non-empty item, since charAt(0) throws on an empty string.
			final char first = item.charAt( 0 );
			for( final I_ParseFunc pf : this.active )
				if( pf.hits( first, item ) ) return pf;
			// These checks run only after no parser matched, and they only refine the error text;
			// for example an item starting with 'x' gives Unexpected argument.
			if( first == ',' ) throw new CodeError( "Unexpected argument separator", item, context );
			if( first == ')' || first == '}' || first == ']' ) throw new CodeError( "Unexpected closing bracket", "Got: " + item, context );
			if( first >= '0' && first <= '9' || first >= 'a' && first <= 'z' || first >= 'A' && first <= 'Z' || first == '_' ) throw new CodeError( "Unexpected argument", "Missing brackets, got: " + item, context );
		}

		// Without a current object the message hints at missing brackets; for a magic replacement
		// it names the magic type and value; otherwise it names the object and its type.
		final String pre = current == null ? "Unexpected argument(s) or missing brackets for" : current instanceof I_MagicReplace ? "For magic " + Lib_MagicVar.magicTypeToVarConstString( (I_MagicReplace)current ) + " '" + current.toString() + "' got" : "For object '" + current.toString() + "' from type " + Lib_Type.getTypeString( current ) + " got";
		throw new CodeError( "Invalid function call", pre + ": " + item, context );
	}


	public void strictLevel( final PARSER_LEVEL level ) {
		final MList<I_ParseFunc> list = new MList<>();

		for( final I_ParseFunc pf : this.active ) {
			// Cases fall through. INSANE drops Let and Math plus everything HIGH drops. HIGH drops
			// seven parsers, SelectUpdate among them. MEDIUM drops only SelectUpdate, and LOW
			// keeps all.
			switch( level ) {
				case INSANE:
					if( pf instanceof ParseFunc_Let || pf instanceof ParseFunc_Math ) continue;
				case HIGH:
					if( pf instanceof ParseFunc_PosSetGet || pf instanceof ParseFunc_VarIncDec || pf instanceof ParseFunc_MathLet || pf instanceof ParseFunc_SelectUpdate || pf instanceof ParseFunc_StringSetGet || pf instanceof ParseFunc_PropertySet || pf instanceof ParseFunc_Range ) continue;
				case MEDIUM:
					if( pf instanceof ParseFunc_SelectUpdate ) continue;
				case LOW:
			}
			list.add( pf );
		}

		this.active = list.toArray( I_ParseFunc.class );
	}


	public void strictSandbox() {
		final MList<I_ParseFunc> list = new MList<>();

		// Removes only ParseFunc_Command and keeps the order of the rest.
		for( final I_ParseFunc pf : this.active )
			if( pf instanceof ParseFunc_Command ) continue;
			else list.add( pf );

		this.active = list.toArray( I_ParseFunc.class );
	}

}

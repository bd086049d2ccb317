/*
 * Test object whose constructor takes nine argument calls, evaluates them and prints their
 * descriptions, and whose test methods each echo back one argument read as a given type. The
 * constructor stores each Call in an ArgCallBuffer with its position. init then declares the
 * expected type for each position, and constructor(cr) reads those buffered values to build the
 * printed line. The call2 methods read their arguments through the runtime instead of these
 * buffers.
 */
package org.quatevia.object.test;

import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_ControlObject;
import org.quatevia.object.I_HasConstructor;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.Bool;
import org.quatevia.object.atom.Char;
import org.quatevia.object.atom.Dec;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.atom.Int;
import org.quatevia.object.atom.JMo_Byte;
import org.quatevia.object.atom.JMo_Float;
import org.quatevia.object.atom.JMo_Long;
import org.quatevia.object.atom.JMo_Short;
import org.quatevia.object.atom.Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Output;

/**
 * DORT nur für testzwecke
 */
public class JMo_ArgumentTestDummy extends A_Object implements I_ControlObject, I_HasConstructor {

	/**
	 * One buffer per constructor argument, indexed 0 to 8 to match the position given to each
	 * ArgCallBuffer; init and constructor both walk it by those indices.
	 */
	final ArgCallBuffer[] args;


	public JMo_ArgumentTestDummy( final Call a0, final Call a1, final Call a2, final Call a3, final Call a4, final Call a5, final Call a6, final Call a7, final Call a8 ) {
		this.args = new ArgCallBuffer[]{
			new ArgCallBuffer( 0, a0 ),
			new ArgCallBuffer( 1, a1 ),
			new ArgCallBuffer( 2, a2 ),
			new ArgCallBuffer( 3, a3 ),
			new ArgCallBuffer( 4, a4 ),
			new ArgCallBuffer( 5, a5 ),
			new ArgCallBuffer( 6, a6 ),
			new ArgCallBuffer( 7, a7 ),
			new ArgCallBuffer( 8, a8 )};
	}


	/**
	 * Evaluates each buffered argument in order, appends its DESCRIBE text and a comma, prints the
	 * line through the app's output, and returns this object as the construction result.
	 */
	@Override
	public I_Object constructor( final CallRuntime cr ) {
		final StringBuilder sb = new StringBuilder();
		for( final ArgCallBuffer arg : this.args ) {
			final I_Object obj = Lib_Convert.getValue( cr, arg.get() );
			sb.append( obj.toString( cr, STYPE.DESCRIBE ) );
			sb.append( ',' );
		}
		// Drops the comma after the ninth value; args always has nine entries, so the builder is
		// never empty here.
		sb.deleteCharAt( sb.length() - 1 );
		Lib_Output.out( cr.getApp(), sb.toString(), true );
		return this;
	}


	/**
	 * Gives each buffered argument the type it is checked against: exact atom types at positions 0
	 * to 6, and the broader I_Atomic and A_Object at 7 and 8.
	 */
	@Override
	public void init( final CallRuntime cr ) {
		this.args[0].init( cr, this, Nil.class );
		this.args[1].init( cr, this, Bool.class );
		this.args[2].init( cr, this, Int.class );
		this.args[3].init( cr, this, JMo_Long.class );
		this.args[4].init( cr, this, Dec.class );
		this.args[5].init( cr, this, Char.class );
		this.args[6].init( cr, this, Str.class );
		this.args[7].init( cr, this, I_Atomic.class );
		this.args[8].init( cr, this, A_Object.class );
	}


	/**
	 * Each test method reads its arguments with one expected type and returns the first one
	 * unchanged; for example testInt called with the Int 5 returns that Int.
	 */
	@Override
	protected ObjectCallResult call2( final CallRuntime cr, final String method ) {
		switch( method ) {
			case "testNil":
				return A_Object.stdResult( cr.args( this, Nil.class )[0] );
			case "testBool":
				return A_Object.stdResult( cr.args( this, Bool.class )[0] );
			case "testInt":
				return A_Object.stdResult( cr.args( this, Int.class )[0] );
			case "testFloat":
				return A_Object.stdResult( cr.args( this, JMo_Float.class )[0] );
			case "testDec":
				return A_Object.stdResult( cr.args( this, Dec.class )[0] );
			case "testByte":
				return A_Object.stdResult( cr.args( this, JMo_Byte.class )[0] );
			case "testShort":
				return A_Object.stdResult( cr.args( this, JMo_Short.class )[0] );
			case "testLong":
				return A_Object.stdResult( cr.args( this, JMo_Long.class )[0] );
			case "testChar":
				return A_Object.stdResult( cr.args( this, Char.class )[0] );
			case "testStr":
				return A_Object.stdResult( cr.args( this, Str.class )[0] );
			case "testList":
				return A_Object.stdResult( cr.args( this, JMo_List.class )[0] );
			case "testObject":
				return A_Object.stdResult( cr.args( this, I_Object.class )[0] );
		}
		// Any other method name ends here with null.
		return null;
	}

}

/*
 * A function belonging to a type, with its own block whose parent is the type's block; the
 * constructor registers each parameter in that block as a variable or constant and counts those
 * with default values. At run time call2 dispatches the built-in method names: "return" and "="
 * wrap an argument in a Return, the block and stream names run the caller's attached block or
 * stream, and "init" and "exportLoop" set up parameters or share a loop. The block and stream
 * accessors, and "push", must pass iCheckControl first, so they work only when control was set and
 * the runtime has an outside caller (funcOutside). Any other name goes through checkForbiddenFuncs
 * and then yields null.
 */
package org.quatevia.model;

import de.mn77.base.data.group.Group4;

import org.quatevia.error.CodeError;
import org.quatevia.error.DebugInfo;
import org.quatevia.error.JayMoError;
import org.quatevia.error.ReturnException;
import org.quatevia.error.RuntimeError;
import org.quatevia.object.A_Object;
import org.quatevia.object.I_Object;
import org.quatevia.object.LoopHandle;
import org.quatevia.object.atom.A_IntNumber;
import org.quatevia.object.atom.Bool;
import org.quatevia.object.immute.Nil;
import org.quatevia.object.pseudo.Return;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;
import org.quatevia.util.Lib_Exec;
import org.quatevia.util.Lib_MagicVar;
import org.quatevia.util.Lib_Output;

public class Function extends A_Object {

	private final Type typ;
	private final String[] names;
	private final FunctionPar[] args;
	private final Block block;
	private final boolean control;
	private final String returnType;
	private final boolean returnNil;
	private final boolean isPrivate;
	private boolean oneLine = false;
	private boolean varArgs; // Function might have an Array for Argument-catching
	private final int defaultArgs;


	public Function(final Type typ, final String[] names, final FunctionPar[] args, final boolean control, final boolean isPrivate, final String returnType, final boolean returnNil, final DebugInfo debugInfo) {
		this.typ = typ;
		this.names = names;
		this.isPrivate = isPrivate;
		// The block is created before the parameter loop because the parameters are defined in its
		// constant and variable managers.
		this.block = new Block( typ, this, typ.getBlock() );

		// Define the parameters as variable
		this.args = args;
		// Counts only parameters with a defaultValue, e.g. three parameters with one defaulted
		// give 1; a null args array leaves it at 0 and defines nothing.
		int defArgCounter = 0;
		if( args != null )
			for( final FunctionPar arg : args ) {
				// Add the argument names as variable or const to the function-block
				if( arg.isConst ) {
					this.block.getConstManager().define( arg.name, debugInfo );
				}
				else {
					this.block.getVarManager().define( arg.name, debugInfo );
				}
				// Count the default-args
				if( arg.defaultValue != null ) defArgCounter++;
			}
		this.defaultArgs = defArgCounter;
		this.control = control;
		this.returnType = returnType;
		this.returnNil = returnNil;
	}

	@Override
	public void init(final CallRuntime cr) {}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		switch( method ) {
		case "return":
			// "return" accepts zero or one argument, with Nil.NIL passed as the fallback, while
			// "=" below demands exactly one.
			return this.mResult( cr, 0, 1 );
		case "=":
			return this.mResult( cr, 1, 1 );
		// pushBlock and execBlock fall through to the same code, so they behave identically; the
		// same holds for the two stream names.
		case "pushBlock": // Don't use block/stream inside a function, except it is a control-function.
		case "execBlock":
			this.iCheckControl( cr, CONTROL_PART.BLOCK );
			return this.mExecBlock( cr );
		case "pushStream": // Don't use block/stream inside a function, except it is a control-function.
		case "execStream":
			this.iCheckControl( cr, CONTROL_PART.STREAM );
			return A_Object.stdResult( this.mExecStream( cr ) );
		case "hasBlock":
			this.iCheckControl( cr, CONTROL_PART.BLOCK );
			return A_Object.stdResult( Bool.getObject( cr.funcOutside.hasBlock() ) );
		case "hasStream":
			this.iCheckControl( cr, CONTROL_PART.STREAM );
			return A_Object.stdResult( Bool.getObject( cr.funcOutside.hasStream() ) );
		case "push": // Executes the block and then the stream
			// Passing null makes a failed check report "block/stream" access, since push touches
			// both.
			this.iCheckControl( cr, null );
			return this.mExecBlockStream( cr );
		case "init":
		case "_init":
			return this.iInit( cr );
		case "exportLoop":
			return this.iExportLoop( cr );
		default:
			Lib_MagicVar.checkForbiddenFuncs( cr, method );
			return null;
		}
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		switch( type ) {
		case REGULAR:
		case NESTED:
			// Short forms give "TypeName.firstName"; the other types show "::firstName" together
			// with the block's own output.
			return this.typ.getName() + "." + this.names[0];
		default:
			final String info = "::" + this.names[0];
			return Lib_Output.appShowPart( info, this.block.toString( cr, type ) );
		}
	}

	public Block getBlock() {
		return this.block;
	}

	public boolean hasControl() {
		return this.control;
	}

	/**
	 * If only one name, then it's the "real" name.
	 * If tow names, then it's a macro-alias (same object)
	 */
	public String[] getNames() {
		return this.names;
	}

	public String getReturnType() {
		return this.returnType;
	}

	public boolean getReturnNil() {
		return this.returnNil;
	}

	public Type getType() {
		return this.typ;
	}

	public FunctionPar[] getVars() {
		return this.args;
	}

	public void setOneLine() {
		this.oneLine = true;
	}

	public boolean isOneLine() {
		return this.oneLine;
	}

	public void setVarArgs() {
		this.varArgs = true;
	}

	public boolean isVarArgs() {
		return this.varArgs;
	}

	public int getDefaultArgs() {
		return this.defaultArgs;
	}

	public boolean isPrivate() {
		return this.isPrivate;
	}

	private ObjectCallResult mResult(final CallRuntime cr, final int min, final int max) {
		final I_Object o = Lib_Exec.mSingleArgument( cr, this, min, max, Nil.NIL );
		return A_Object.stdResult( new Return( Return.LEVEL.RETURN, o ) );
	}

	/**
	 * @return
	 *         On success => nil
	 */
	private ObjectCallResult iInit(final CallRuntime cr) {
		// Accepts up to two arguments: none resets every parameter, one gives a position, and two
		// give a position and a value.
		if( !this.control ) throw new CodeError( cr, "Function has no control-functionality.", "Function: " + this.names[0] );
		final I_Object[] args = cr.argsFlex( null, 0, 2 );
		final Group4<Block, CallRuntime, CallRuntime, FunctionPar[]> g = cr.vce.getFuncInit( cr );
		// getFuncInit supplies the function's block, two runtimes and the parameter list; without
		// it there is nothing to initialize.
		if( g == null ) throw new RuntimeError( cr, "Failed to initialize the parameters.", "Function: " + this.names[0] );

		if( args.length == 0 ) {
			g.o1.initPars( g.o2, g.o3, g.o4, g.o2.getArgs( null, false ) ); // Init with all NIL
		}
		else {
			// [position]

			final int parNr = Lib_Convert.getIntValue( cr, cr.argType( args[0], A_IntNumber.class ) );
			// The position is 1-based, e.g. with three parameters only 1 to 3 pass, and position 2
			// fills array index 1.
			Lib_Error.ifNotBetween( cr, 1, g.o4.length, parNr, "Argument position" );
			// [position][value]
			final I_Object argArg = args.length == 1 ? null : args[1];
			final I_Object arg = g.o2.getArgAdvance( cr, Nil.NIL, parNr - 1, g.o4, false, argArg );
			// Create arguments-list
			final int funcParCount = g.o4.length; // Max-index
			// Only the chosen slot is filled; every other slot of the array stays null when handed
			// to initPars.
			final I_Object[] initPars = new I_Object[funcParCount];
			initPars[parNr - 1] = arg;
			g.o1.initPars( g.o2, g.o3, g.o4, initPars );
		}
		return A_Object.stdResult( Nil.NIL );
	}

	/*
	 * Because it's not possible to directly call a parent loop from a child function/block (only break is supported),
	 * we informas outside functions, that we want to use the parents loop. The next created loop
	 * will use the exported parent-loop as child.
	 */
	private ObjectCallResult iExportLoop(final CallRuntime cr) {
		if( !this.control ) throw new CodeError( cr, "Function has no control-functionality.", "Function: " + this.names[0] );
		// The loop is looked up in this function's runtime and then registered on the outside
		// caller's runtime, so the next loop created there uses it.
		final LoopHandle handle = cr.vce.loopGet( cr );
		if( handle == null ) throw new CodeError( cr, "No loop found.", "Please place this function inside a loop, to export it" );
		cr.funcOutside.vce.setChildLoop( handle );
		// Returns the function itself with a false flag instead of a standard result, so calls can
		// continue on it.
		return new ObjectCallResult( this, false ); // Just give back myself
	}

	private ObjectCallResult mExecBlockStream(final CallRuntime cr) {
		// The first argument is the starting value passed through the block and then the stream.
		I_Object result = cr.args( this, I_Object.class )[0];
		// First exec block
		if( cr.funcOutside.getCallBlock() != null ) try {
			final Group4<Block, CallRuntime, CallRuntime, FunctionPar[]> g = cr.vce.getFuncInit( cr );
			// The parameter initialization is required here because the block runs in its runtime
			// (g.o2).
			if( g == null ) throw new JayMoError( null, cr, "Missing initialization of the parameters.", "Function: " + this.names[0] );
			result = cr.funcOutside.getCallBlock().exec( g.o2, result );
		}
		catch( final ReturnException e ) {
			// A return inside the block ends the whole push with a true flag, so the stream is
			// skipped.
			return new ObjectCallResult( e.get(), true );
		}
		// Now exec optional stream
		if( cr.funcOutside.getStream() != null ) result = cr.funcOutside.execInit( cr.funcOutside.getStream(), result );
		return A_Object.stdResult( result );
	}

	private ObjectCallResult mExecBlock(final CallRuntime cr) {
		I_Object it = cr.args( this, I_Object.class )[0];
		// Without an attached block the argument is returned unchanged.
		if( cr.funcOutside.getCallBlock() == null ) return A_Object.stdResult( it );
		try {
			it = cr.funcOutside.getCallBlock().exec( cr.vce.getFuncInit( cr ).o2, it );
			return A_Object.stdResult( it );
		}
		catch( final ReturnException e ) {
			return new ObjectCallResult( e.get(), true );
		}
	}

	private I_Object mExecStream(final CallRuntime cr) {
		final I_Object it = cr.args( this, I_Object.class )[0];
		final CallRuntime crOutside = cr.funcOutside;
		// Without a stream the argument is passed through unchanged.
		if( crOutside.getStream() == null ) return it;
		return crOutside.execInit( crOutside.getStream(), it );
	}

	private void iCheckControl(final CallRuntime cr, final CONTROL_PART bs) {
		// Both conditions are needed: the function must be declared with control and must be
		// running for an outside call.
		if( this.control && cr.funcOutside != null ) return;
		throw new CodeError( cr, "Invalid " + (bs == null ? "block/stream" : bs.name().toLowerCase() ) + " access", "This function has no control functionality!" );
	}

	private static enum CONTROL_PART {
		BLOCK, STREAM
	}

}

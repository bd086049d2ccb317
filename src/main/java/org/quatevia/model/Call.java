package org.quatevia.model;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err;

import org.quatevia.error.DebugInfo;
import org.quatevia.object.A_ObjectToString;
import org.quatevia.object.I_Object;
import org.quatevia.object.passthrough.I_VarConst;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Function;
import org.quatevia.util.Lib_Output;
import org.quatevia.util.Lib_Prio;

/**
 * A call is a method-call or a variable-access or a number, etc.
 */
public class Call extends A_ObjectToString {

	public final DebugInfo debugInfo;
	/**
	 * The parent-block of this call.
	 */
	public final Block     surrounding;	// JayMo-Referenz
	/**
	 * The object on which the method is called or the object which is returned by this call.
	 */
	public final I_Object  object;
	/**
	 * A call-object can have no vary rarely a method. For example "5"
	 */
	public final String    method;
	/**
	 * The result of this call can be the input for an other call (method-chaining).
	 */
	private Call           stream    = null;
	/**
	 * A call can have a block that defines the behavior of the call.
	 */
	private Block          ownBlock  = null;
	/**
	 * The storeage-object, that could be stored in this call
	 */
	private I_VarConst     blockStore;

	/**
	 * The arguments of this call. (Method-params)
	 */
	public final Call[] argCalls;
	public final byte   prio;


	public Call(final CallRuntime cr, final I_Object object) {
		this( cr.getSurrBlock(), object, null, null, cr.getDebugInfo() );
	}

	public Call(final Block surrBlock, final I_Object object, final DebugInfo debugInfo) {
		this( surrBlock, object, null, null, debugInfo );
	}

	public Call(final Block surrBlock, final I_Object object, final String method, final Call[] argCalls, final DebugInfo debugInfo) {
		// An empty method name is rejected. Null is allowed and marks a call that only carries an
		// object, like a number.
		if( method != null && method.length() == 0 ) Err.invalid( method );
		Err.ifNull( surrBlock );
		this.blockStore = null;
		this.surrounding = surrBlock;
		this.object = object;
		this.method = method;
		this.argCalls = argCalls;
		// Only a named method with no argument list or exactly one argument gets a stream priority
		// from Lib_Prio. Plain values (method null) and calls with zero or two or more arguments
		// get 99, e.g. "5" -> 99.
		this.prio = ( method != null && ( argCalls == null || argCalls.length == 1 ) ) ? Lib_Prio.streamPrio( method, debugInfo ) : 99;
		this.debugInfo = debugInfo;
	}

	public Call searchLastCall() {
		// Detect: x () a() b() c()
		final boolean varFuncStart = this.method != null && Lib_Function.isVarFunction( this.method ) > -1 && this.argCalls != null && this.argCalls.length > 0;
		if( varFuncStart ) return this.argCalls[0].searchLastCall();
		if( this.stream == null ) return this;
		return this.stream.searchLastCall();
	}

	public int getArgCount() {
		return this.argCalls == null ? 0 : this.argCalls.length;
	}

	public void setBlock(final Block b) {
		Err.ifNull( b );
		// A block can be attached only once. A second call with any block fails.
		if( this.ownBlock != null ) Err.invalid( this.ownBlock, b );
		this.ownBlock = b;
	}

	public Block getBlock() {
		return this.ownBlock;
	}

	public void setStream(final Call c) {
		Err.ifNull( c );
		// A call can take only one stream. Setting a second one throws instead of replacing the
		// first.
		if( this.stream == null )
			this.stream = c;
		else
			throw Err.invalid( this.toString(), this.stream, c );
	}

	public Call getStream() {
		return this.stream;
	}

	public boolean hasBlock() {
		if( this.ownBlock != null ) return true;
		return false;
	}

	public boolean hasStream() {
		if( this.stream != null ) return true;
		return false;
	}

	public boolean hasObject() {
		if( this.object != null ) return true;
		return false;
	}

	@Override
	public String toString() {
		final Group2<String, Boolean> g = Lib_Output.toObjectWithFunction( null, this.object, this.method, false, STYPE.IDENT );
		String p = Lib_Output.toString( this.argCalls );
		// g.o2 selects the argument layout: a leading space without parentheses, otherwise the
		// arguments go inside "(" and ")". An empty argument text adds nothing.
		if( p.length() != 0 ) p = g.o2 ? " " + p : "(" + p + ")";
		// "…" only marks that a block or stream follows. Neither is rendered here.
		final String a = this.ownBlock == null && this.stream == null ? "" : "…";
		return g.o1 + p + a;
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return this.toString( cr, type, false );
	}

	public String toStringReplace(final CallRuntime cr, final STYPE type) {
		return this.toString( cr, type, true );
	}

	public String toString(final CallRuntime cr, final STYPE type, final boolean replace) {
		switch( type ) {
		case REGULAR:
		case NESTED:
			return this.toString();
		case IDENT:
			return this.toStringIdent( cr, true, replace );
		case DESCRIBE:
			return this.toStringDescribe( cr, replace );
		default:
			throw Err.impossible( type );
		}
	}

	private String toStringDescribe(final CallRuntime cr, final boolean replace) {
		final StringBuilder sb = new StringBuilder();
		// -------- Here is the replace-code:
		I_Object obj = this.object;
		// In replace mode, a variable or constant that is already initialized is shown by its
		// current value. An uninitialized one stays shown as itself.
		if( replace && obj instanceof I_VarConst && ( (I_VarConst)obj ).isInitialized( cr ) ) obj = Lib_Convert.getValue( cr, obj );
		final Group2<String, Boolean> g = Lib_Output.toObjectWithFunction( cr, obj, this.method, false, STYPE.DESCRIBE );
		String p = "";
		if( this.argCalls != null ) {
			final String[] argIdent = new String[this.argCalls.length];
			for( int i = 0; i < this.argCalls.length; i++ ) {
				argIdent[i] = this.argCalls[i].toStringIdent( cr, true, replace );
			}
			// Arguments are joined with "," and no space, each in ident form, e.g. "a,b".
			p = String.join( ",", argIdent );
		}
		if( p.length() != 0 ) p = g.o2 ? " " + p : "(" + p + ")";

		sb.append(g.o1 );
		sb.append(p );

		if( this.ownBlock != null ) sb.append("{<Block>}");

		if( this.stream != null ) {
			// The stream chain is rendered recursively in describe form and appended directly,
			// without a separator.
			final String s = this.stream.toStringDescribe( cr, replace );
			sb.append(s);
		}

		Lib_Output.removeEnd( sb, '\n' );
		return sb.toString();
	}

	private String toStringIdent(final CallRuntime cr,
		final boolean addBlockStreamChar, final boolean replace) {
		// -------- Here is the replace-code:
		I_Object obj = this.object;
		if( replace && obj instanceof I_VarConst && ( (I_VarConst)obj ).isInitialized( cr ) ) obj = Lib_Convert.getValue( cr, obj );
		final Group2<String, Boolean> g = Lib_Output.toObjectWithFunction( cr, obj, this.method, false, STYPE.IDENT );
		String p = "";
		if( this.argCalls != null ) {
			final String[] argIdent = new String[this.argCalls.length];
			for( int i = 0; i < this.argCalls.length; i++ ) {
				argIdent[i] = this.argCalls[i].toStringIdent( cr, true, replace );
			}
			p = String.join( ",", argIdent );
		}
		if( p.length() != 0 ) p = g.o2 ? " " + p : "(" + p + ")";
		// "…" is added only when the caller asks for it and this call has a block or stream.
		final String bs = !addBlockStreamChar ? "" : this.ownBlock != null || this.stream != null ? "…" : "";
		return g.o1 + p + bs;
	}

	/**
	 * @param vc: A location to save the called object. if not possible then can be a variable saved.
	 */
	public void setBlockStore(final I_VarConst vc) {
		this.blockStore = vc;
	}

	public I_VarConst getBlockStore() {
		return this.blockStore;
	}

	/**
	 * This method is used to change the function-call-siganture.
	 * This method is used to change the object in continuations.
	 */
	public Call copy(final I_Object obj, final String method, final Call[] args) {
		// The new call shares the same block, stream and block-store objects as this one. Only
		// object, method and arguments differ.
		final Call c2 = new Call( this.surrounding, obj, method, args, this.debugInfo );
		// setBlock and setStream throw if already set, so each is applied only when this call has
		// one.
		if( this.hasBlock() ) c2.setBlock( this.getBlock() );
		if( this.hasStream() ) c2.setStream( this.getStream() );
		if( this.blockStore != null ) c2.setBlockStore( this.blockStore );
		return c2;
	}
}

/*
 * Number arithmetic and comparison. Both operands are widened to BigDecimal and the operation runs
 * there. The result is converted back to whichever of the two kinds comes later in the ATOMIC
 * order.
 */
package org.quatevia.object.atom;

import java.math.BigDecimal;
import java.math.MathContext;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.object.A_Object;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.util.ATOMIC;
import org.quatevia.util.Lib_AtomConv;

/**
 * A number: arithmetic and comparison, the result in the wider type of both.
 */
public abstract class A_Number<T> extends A_Atomic<T> {

	protected A_Number(final ATOMIC atomic, final T value) {
		super(atomic, value);
	}

	@Override
	protected ObjectCallResult call2(final CallRuntime cr, final String method) {
		switch(method) {
			case "+":
			case "-":
			case "*":
			case "/":
			case "%":
			case "<":
			case ">":
			case "<=":
			case ">=":
				final A_Number<?> other = (A_Number<?>)cr.args(this, A_Number.class)[0];
				// Later in the ATOMIC order counts as wider; for equal kinds either one is taken.
				final ATOMIC to = this.getEnum().compareTo(other.getEnum()) > 0 ? this.getEnum() : other.getEnum();
				final BigDecimal a = A_Number.iBig(cr, this);
				final BigDecimal b = A_Number.iBig(cr, other);
				if(method.charAt(0) == '<' || method.charAt(0) == '>') {
					final int c = a.compareTo(b);
					// c == 0 with a two-character operator covers <= and >=. So 3 <= 3 gives c = 0
					// and length 2, which is true, while 3 < 3 gives false.
					return A_Object.stdResult(Bool.getObject(c == 0 && method.length() == 2 || (method.charAt(0) == '<' ? c < 0 : c > 0)));
				}
				try {
					final BigDecimal r = switch(method) {
						case "+" -> a.add(b);
						case "-" -> a.subtract(b);
						case "*" -> a.multiply(b);
						case "%" -> a.remainder(b);
						// Kinds up to BIGINT divide to the integral part, so Int 7 / 2 gives 3 and
						// -7 / 2 gives -3. Wider kinds use 34-digit decimal division.
						default -> to.compareTo(ATOMIC.BIGINT) <= 0 ? a.divideToIntegralValue(b) : a.divide(b, MathContext.DECIMAL128);
					};
					// The BigDecimal result is converted back, so 2 + 3 with two Int operands
					// gives an Int.
					return A_Object.stdResult(Lib_AtomConv.convert(cr, new JMo_BigDec(r), to));
				}
				catch(final ArithmeticException e) {
					// Division or remainder by zero ends up here as a runtime error.
					throw new RuntimeError(cr, "Arithmetic error", e.getMessage());
				}
			default:
				// Any other name goes to the to... conversions of A_Atomic.
				return super.call2(cr, method);
		}
	}

	private static BigDecimal iBig(final CallRuntime cr, final A_Number<?> n) {
		return ((JMo_BigDec)Lib_AtomConv.convert(cr, n, ATOMIC.BIGDEC)).getValue();
	}

}

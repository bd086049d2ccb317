/*
 * Converts the interpreter's atomic values (Bool, the integer widths, Float, Dec, the big numbers,
 * Char and Str) into one another. convert reads the source kind from getEnum and hands the value
 * to one private converter per source. That converter switches on the target ATOMIC and does one
 * of three things: it returns the same object when source and target match, builds a new atomic,
 * or throws the RuntimeError made by iImpossibleConversion. autoUpgrade is a narrower entry point
 * that widens only listed pairs of type names and returns null for any other pair. getDefaultValue
 * maps a type name to a zero-like value. All members are static and no state is kept.
 */
package org.quatevia.util;

import de.mn77.base.data.Lib_BigMath;
import de.mn77.base.error.Err;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.quatevia.error.RuntimeError;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.Bool;
import org.quatevia.object.atom.Char;
import org.quatevia.object.atom.Dec;
import org.quatevia.object.atom.I_Atomic;
import org.quatevia.object.atom.Int;
import org.quatevia.object.atom.JMo_BigDec;
import org.quatevia.object.atom.JMo_BigInt;
import org.quatevia.object.atom.JMo_Byte;
import org.quatevia.object.atom.JMo_Float;
import org.quatevia.object.atom.JMo_Long;
import org.quatevia.object.atom.JMo_Short;
import org.quatevia.object.atom.Str;
import org.quatevia.object.immute.Nil;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;

public class Lib_AtomConv {

	/**
	 * The cast in each case relies on getEnum matching the object's concrete class. An enum value
	 * with no case here falls to default and becomes a RuntimeError, not a Java exception.
	 */
	public static I_Atomic convert(final CallRuntime cr, final I_Atomic obj, final ATOMIC to) {
		switch(obj.getEnum()) {
			case BOOL:   return Lib_AtomConv.convertBool(cr, to, (Bool)obj);
			case BYTE:   return Lib_AtomConv.convertByte(cr, to, (JMo_Byte)obj);
			case SHORT:  return Lib_AtomConv.convertShort(cr, to, (JMo_Short)obj);
			case INT:    return Lib_AtomConv.convertInt(cr, to, (Int)obj);
			case LONG:   return Lib_AtomConv.convertLong(cr, to, (JMo_Long)obj);
			case BIGINT: return Lib_AtomConv.convertBigInt(cr, to, (JMo_BigInt)obj);
			case FLOAT:  return Lib_AtomConv.convertFloat(cr, to, (JMo_Float)obj);
			case DEC:    return Lib_AtomConv.convertDec(cr, to, (Dec)obj);
			case BIGDEC: return Lib_AtomConv.convertBigDec(cr, to, (JMo_BigDec)obj);
			case CHAR:   return Lib_AtomConv.convertChar(cr, to, (Char)obj);
			case STR:    return Lib_AtomConv.convertStr(cr, to, (Str)obj);
			default:     throw Lib_AtomConv.iImpossibleConversion(cr, obj.getTypeName(), to, obj);
		}
	}


	/**
	 * This function does not support any object with multiple attributes (Units, ...).
	 * @param type Type-Name
	 * @return A default object of the given type, or nil if the type is nullable or unknown
	 */
	public static I_Object getDefaultValue(final String type) {
		// A trailing "?" marks a nullable type name, so "Int?" yields Nil while "Int" yields Int
		// 0. The null check must come first because the switch below would throw on a null string.
		if(type == null || type.endsWith("?")) return Nil.NIL;

		switch(type) {
			case "Bool":
				return Bool.FALSE;
			case "Byte":
				return new JMo_Byte((byte)0);
			case "Short":
				return new JMo_Short((short)0);
			case "Int":
				return new Int(0);
			case "Long":
				return new JMo_Long(0L);
			case "BigInt":
				return new JMo_BigInt(BigInteger.ZERO);
			case "Float":
				return new JMo_Float(0.0F);
			case "Dec":
				return new Dec(0);
			case "BigDec":
				return new JMo_BigDec(BigDecimal.ZERO);
			case "Char":
				return new Char(' ');
			case "Str":
				return new Str("");
			default:
				return Nil.NIL;
		}
	}


	/**
	 * Returns the value converted to safedType when objType is one of the listed narrower sources,
	 * and null when the pair is not listed. For example, objType "Int" with safedType "Long" gives
	 * a JMo_Long, while "Long" into "Int" falls through to null. The (I_Atomic) casts assume obj
	 * really is of objType.
	 */
	public static I_Object autoUpgrade(final CallRuntime cr, final I_Object obj, final String objType, final String safedType) {

		switch(safedType) {

			// Bool is not in this list, so a Bool offered where Str is expected returns null
			// instead of being converted.
			case "Str":
				switch(objType) {
					case "BigInt":
					case "BigDec":
					case "Int":
					case "Short":
					case "Byte":
					case "Long":
					case "Float":
					case "Dec":
					case "Char":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.STR);
				}
				break;

			case "BigInt":
				switch(objType) {
					case "Int":
					case "Short":
					case "Byte":
					case "Long":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.BIGINT);
				}
				break;

			case "BigDec":
				switch(objType) {
					case "BigInt":
					case "Long":
					case "Int":
					case "Short":
					case "Byte":
					case "Float":
					case "Dec":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.BIGDEC);
				}
				break;

			case "Long":
				switch(objType) {
					case "Int":
					case "Short":
					case "Byte":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.LONG);
				}
				break;

			case "Dec":
				switch(objType) {
					case "Int":
					case "Short":
					case "Byte":
					case "Float":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.DEC);
				}
				break;

			case "Float":
				switch(objType) {
					case "Short":
					case "Byte":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.FLOAT);
				}
				break;

			case "Int":
				switch(objType) {
					case "Short":
					case "Byte":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.INT);
				}
				break;

			case "Short":
				switch(objType) {
					case "Byte":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.SHORT);
				}
				break;

			// DecNumber picks its target by source width: BigInt and Long go to BigDec, while Int,
			// Short and Byte go to Dec.
			case "DecNumber":
				switch(objType) {
					case "BigInt":
					case "Long":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.BIGDEC);
					case "Int":
					case "Short":
					case "Byte":
						return Lib_AtomConv.convert(cr, (I_Atomic)obj, ATOMIC.DEC);
				}
				break;
		}
		// Reached for any unlisted safedType or objType, including a type name equal to itself,
		// such as "Int" into "Int".
		return null;
	}


	/**
	 * True maps to 1 in every numeric target, to the Char '1' and to the Str "true". False maps to
	 * 0, '0' and "false".
	 */
	private static I_Atomic convertBool(final CallRuntime cr, final ATOMIC to, final Bool so) {
		final boolean v = so.getValue();
		switch(to) {
			case BOOL:   return so;
			case BYTE:   return new JMo_Byte((byte)(v ? 1 : 0));
			case SHORT:  return new JMo_Short((short)(v ? 1 : 0));
			case INT:    return new Int(v ? 1 : 0);
			case LONG:   return new JMo_Long(v ? 1 : 0);
			case BIGINT: return new JMo_BigInt(BigInteger.valueOf(v ? 1 : 0));
			case FLOAT:  return new JMo_Float(v ? 1 : 0);
			case DEC:    return new Dec(v ? 1 : 0);
			case BIGDEC: return new JMo_BigDec(BigDecimal.valueOf(v ? 1 : 0));
			case CHAR:   return new Char(v ? '1' : '0');
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertByte(final CallRuntime cr, final ATOMIC to, final JMo_Byte so) {
		final byte v = so.getValue();
		switch(to) {
			// Only positive values are true, so a Byte of -3 converts to FALSE, as does 0.
			case BOOL:   return Bool.getObject(v > 0);
			case BYTE:   return so;
			case SHORT:  return new JMo_Short(v);
			case INT:    return new Int(v);
			case LONG:   return new JMo_Long(v);
			case BIGINT: return new JMo_BigInt(BigInteger.valueOf(v));
			case FLOAT:  return new JMo_Float(v);
			case DEC:    return new Dec(v);
			case BIGDEC: return new JMo_BigDec(BigDecimal.valueOf(v));
			// Goes through the decimal text, so only 0 to 9 succeed: 7 gives '7', while 12 or -5
			// has a text longer than one character and is rejected.
			case CHAR:   return Lib_AtomConv.iToChar(cr, "Byte", so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertChar(final CallRuntime cr, final ATOMIC to, final Char so) {
		final char v = so.getValue();
		// The numeric targets parse the character as a one-digit string, so '7' becomes 7 and 'a'
		// or '-' raises NumberFormatException, which the catch below turns into a RuntimeError.
		try {

			return switch(to) {
				// Only '0' and the NUL character count as false; any other character, including '
				// ' or 'x', is true.
				case BOOL -> Bool.getObject(v != '0' && v != '\0');
				case BYTE -> new JMo_Byte(Byte.parseByte(v + ""));
				case SHORT -> new JMo_Short(Short.parseShort(v + ""));
				case INT -> new Int(Integer.parseInt(v + ""));
				case LONG -> new JMo_Long(Long.parseLong(v + ""));
				case BIGINT -> new JMo_BigInt(new BigInteger(v + ""));
				case FLOAT -> new JMo_Float(Float.parseFloat(v + ""));
				case DEC -> new Dec(Double.parseDouble(v + ""));
				case BIGDEC -> new JMo_BigDec(new BigDecimal(v + ""));
				case CHAR -> so;
				case STR -> new Str(v + "");
				default -> throw Err.impossible(); // All other types couldn't be converted automatically
			};
		}
		catch(final NumberFormatException e) {
			throw Lib_AtomConv.iImpossibleConversion(cr, "Char", to, so);
		}
	}


	private static I_Atomic convertDec(final CallRuntime cr, final ATOMIC to, final Dec so) {
		final double v = so.getValue();
		// NaN and the infinities have no BigInteger or BigDecimal form, so they are rejected
		// before the switch. The smaller integer targets go through the range checks instead.
		if((to == ATOMIC.BIGINT || to == ATOMIC.BIGDEC) && !Double.isFinite(v)) throw Lib_AtomConv.iImpossibleConversion(cr, "Dec", to, so);
		switch(to) {
			case BOOL:   return Bool.getObject(v > 0);
			case BYTE: {
				// The upper bound is 255, not Byte.MAX_VALUE, so 200.0 can reach the cast. Java's
				// double-to-int narrowing then keeps the low 8 bits, giving -56. The same pattern,
				// with 65535 and 4294967295 as upper bounds, repeats in every converter below.
				Lib_Error.ifNotBetween(cr, Byte.MIN_VALUE, 255, v, "Dec");
				return new JMo_Byte((byte)v);
			}
			case SHORT: {
				Lib_Error.ifNotBetween(cr, Short.MIN_VALUE, 65535, v, "Dec");
				return new JMo_Short((short)v);
			}
			case INT: {
				Lib_Error.ifNotBetween(cr, Integer.MIN_VALUE, 4294967295.0, v, "Dec");
				// Java's double-to-int cast saturates rather than wraps, so 3000000000.0 passes
				// the bound above and becomes 2147483647. Any fraction is truncated toward zero:
				// -2.9 becomes -2.
				return new Int((int)v);
			}
			case LONG: {
				Lib_Error.ifNotBetween(cr, Long.MIN_VALUE, Long.MAX_VALUE, v, "Dec");
				return new JMo_Long((long)v);
			}
			case BIGINT: {
				final BigInteger bi = Lib_BigMath.convertToBigInteger(v);
				return new JMo_BigInt(bi);
			}
			case FLOAT:  return new JMo_Float((float)v);
			case DEC:    return so;
			// Builds the BigDecimal from the double's shortest decimal text, so 0.1 becomes
			// exactly 0.1, not the longer binary expansion that new BigDecimal(double) would give.
			case BIGDEC: return new JMo_BigDec(new BigDecimal(v + ""));
			// iDecToChar drops a trailing ".0", so 7.0 gives '7'. Values such as 7.5 or 12.0 are
			// rejected.
			case CHAR:   return Lib_AtomConv.iDecToChar(cr, so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertFloat(final CallRuntime cr, final ATOMIC to, final JMo_Float so) {
		final float v = so.getValue();
		if((to == ATOMIC.BIGINT || to == ATOMIC.BIGDEC) && !Float.isFinite(v)) throw Lib_AtomConv.iImpossibleConversion(cr, "Float", to, so);
		switch(to) {
			case BOOL:   return Bool.getObject(v > 0);
			case BYTE: {
				Lib_Error.ifNotBetween(cr, Byte.MIN_VALUE, 255, v, "Float");
				return new JMo_Byte((byte)v);
			}
			case SHORT: {
				Lib_Error.ifNotBetween(cr, Short.MIN_VALUE, 65535, v, "Float");
				return new JMo_Short((short)v);
			}
			case INT: {
				// The float is widened for the check, so the bounds are compared as doubles. The
				// cast below saturates like the Dec case: 3.0E9F becomes 2147483647.
				Lib_Error.ifNotBetween(cr, Integer.MIN_VALUE, 4294967295.0, v, "Float");
				return new Int((int)v);
			}
			case LONG: {
				Lib_Error.ifNotBetween(cr, Long.MIN_VALUE, Long.MAX_VALUE, v, "Float");
				return new JMo_Long((long)v);
			}
			case BIGINT: {
				final BigInteger bi = Lib_BigMath.convertToBigInteger(v);
				return new JMo_BigInt(bi);
			}
			case FLOAT:  return so;
			case DEC:    return new Dec(v);
			// Uses Float's own text, so 0.1F becomes the BigDecimal 0.1 and not the value the
			// float widens to as a double.
			case BIGDEC: return new JMo_BigDec(new BigDecimal(v + ""));
			case CHAR:   return Lib_AtomConv.iDecToChar(cr, so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertInt(final CallRuntime cr, final ATOMIC to, final Int so) {
		final int v = so.getValue();
		switch(to) {
			case BOOL:   return Bool.getObject(v > 0);
			case BYTE: {
				Lib_Error.ifNotBetween(cr, Byte.MIN_VALUE, 255, v, "Int");
				return new JMo_Byte((byte)v);
			}
			case SHORT: {
				Lib_Error.ifNotBetween(cr, Short.MIN_VALUE, 65535, v, "Int");
				return new JMo_Short((short)v);
			}
			case INT:    return so;
			case LONG:   return new JMo_Long(v);
			case BIGINT: return new JMo_BigInt(BigInteger.valueOf(v));
			case FLOAT:  return new JMo_Float(v);
			case DEC:    return new Dec(v);
			case BIGDEC: return new JMo_BigDec(BigDecimal.valueOf(v));
			case CHAR:   return Lib_AtomConv.iToChar(cr, "Int", so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertLong(final CallRuntime cr, final ATOMIC to, final JMo_Long so) {
		final long v = so.getValue();
		switch(to) {
			case BOOL:   return Bool.getObject(v > 0);
			case BYTE: {
				Lib_Error.ifNotBetween(cr, Byte.MIN_VALUE, 255, v, "Long");
				return new JMo_Byte((byte)v);
			}
			case SHORT: {
				Lib_Error.ifNotBetween(cr, Short.MIN_VALUE, 65535, v, "Long");
				return new JMo_Short((short)v);
			}
			case INT: {
				// A long cast to int wraps instead of saturating, so 3000000000 passes this bound
				// and becomes -1294967296.
				Lib_Error.ifNotBetween(cr, Integer.MIN_VALUE, 4294967295L, v, "Long");
				return new Int((int)v);
			}
			case LONG:   return so;
			case BIGINT: return new JMo_BigInt(BigInteger.valueOf(v));
			case FLOAT:  return new JMo_Float(v);
			case DEC:    return new Dec(v);
			case BIGDEC: return new JMo_BigDec(BigDecimal.valueOf(v));
			case CHAR:   return Lib_AtomConv.iToChar(cr, "Long", so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertBigInt(final CallRuntime cr, final ATOMIC to, final JMo_BigInt so) {
		final BigInteger v = so.getValue();
		switch(to) {
			// compareTo returns only -1, 0 or 1 for BigInteger, so testing for 1 means strictly
			// positive.
			case BOOL:   return Bool.getObject(v.compareTo(BigInteger.ZERO) == 1);
			case BYTE: {
				Lib_Error.ifNotBetween(cr, Byte.MIN_VALUE, 255, v, "BigInt");
				return new JMo_Byte((byte)v.intValue());
			}
			case SHORT: {
				Lib_Error.ifNotBetween(cr, Short.MIN_VALUE, 65535, v, "BigInt");
				return new JMo_Short((short)v.intValue());
			}
			case INT: {
				Lib_Error.ifNotBetween(cr, Integer.MIN_VALUE, 4294967295L, v, "BigInt");
				// The value goes through longValue before the cast. A value up to 4294967295
				// therefore passes the check and wraps in the int cast: 3000000000 becomes
				// -1294967296.
				return new Int((int)v.longValue());
			}
			case LONG: {
				Lib_Error.ifNotBetween(cr, Long.MIN_VALUE, Long.MAX_VALUE, v, "BigInt");
				return new JMo_Long(v.longValue());
			}
			case BIGINT: return so;
			case FLOAT:  return new JMo_Float(v.floatValue());
			case DEC:    return new Dec(v.doubleValue());
			case BIGDEC: return new JMo_BigDec(new BigDecimal(v));
			case CHAR:   return Lib_AtomConv.iToChar(cr, "BigInt", so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertBigDec(final CallRuntime cr, final ATOMIC to, final JMo_BigDec so) {
		final BigDecimal v = so.getValue();
		switch(to) {
			// compareTo ignores scale, so 0.00 and 0 both convert to FALSE.
			case BOOL:   return Bool.getObject(v.compareTo(BigDecimal.ZERO) == 1);
			case BYTE: {
				Lib_Error.ifNotBetween(cr, Byte.MIN_VALUE, 255, v, "BigDec");
				return new JMo_Byte((byte)v.intValue());
			}
			case SHORT: {
				Lib_Error.ifNotBetween(cr, Short.MIN_VALUE, 65535, v, "BigDec");
				return new JMo_Short((short)v.intValue());
			}
			case INT: {
				Lib_Error.ifNotBetween(cr, Integer.MIN_VALUE, 4294967295L, v, "BigDec");
				return new Int((int)v.longValue());
			}
			case LONG: {
				Lib_Error.ifNotBetween(cr, Long.MIN_VALUE, Long.MAX_VALUE, v, "BigDec");
				return new JMo_Long(v.longValue());
			}
			// toBigInteger drops the fraction toward zero: 2.7 gives 2 and -2.7 gives -2.
			case BIGINT: return new JMo_BigInt(v.toBigInteger());
			case FLOAT:  return new JMo_Float(v.floatValue());
			case DEC:    return new Dec(v.doubleValue());
			case BIGDEC: return so;
			// Uses BigDecimal's text, which keeps the scale: 7 gives '7', but 7.0 prints as "7.0"
			// and is rejected, unlike the Dec path.
			case CHAR:   return Lib_AtomConv.iToChar(cr, "BigDec", so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertShort(final CallRuntime cr, final ATOMIC to, final JMo_Short so) {
		final short v = so.getValue();
		switch(to) {
			case BOOL:   return Bool.getObject(v > 0);
			case BYTE: {
				Lib_Error.ifNotBetween(cr, Byte.MIN_VALUE, 255, v, "Short");
				return new JMo_Byte((byte)v);
			}
			case SHORT:  return so;
			case INT:    return new Int(v);
			case LONG:   return new JMo_Long(v);
			case BIGINT: return new JMo_BigInt(BigInteger.valueOf(v));
			case FLOAT:  return new JMo_Float(v);
			case DEC:    return new Dec(v);
			case BIGDEC: return new JMo_BigDec(BigDecimal.valueOf(v));
			case CHAR:   return Lib_AtomConv.iToChar(cr, "Short", so, v);
			case STR:    return new Str(v + "");
			default:     throw Err.impossible(); // All other types couldn't be converted automatically
		}
	}


	private static I_Atomic convertStr(final CallRuntime cr, final ATOMIC to, final Str so) {
		final String v = so.getValue();
		try {
			switch(to) {
				// Case is ignored, and only the empty string, "false" and "0" are false; any other
				// text, such as "no" or " 0", is true.
				case BOOL: {
					final String lv = v.toLowerCase();
					return lv.length() == 0 || lv.equals("false") || lv.equals("0") ? Bool.FALSE : Bool.TRUE;
				}
				// Java's parsers check their own type's range, so "200" fails here even though the
				// numeric paths let 200 pass the range check. The integer targets do no comma
				// handling, and surrounding spaces make parsing fail: "1,5" or " 5" become
				// RuntimeErrors.
				case BYTE:    return new JMo_Byte(Byte.parseByte(v));
				case SHORT:   return new JMo_Short(Short.parseShort(v));
				case INT:     return new Int(Integer.parseInt(v));
				case LONG:    return new JMo_Long(Long.parseLong(v));
				case BIGINT:  return new JMo_BigInt(new BigInteger(v));
				case FLOAT: {
					// A decimal comma is accepted by rewriting it to a dot, so "3,5" parses as
					// 3.5. Text that has both separators, such as "1,000.5", becomes "1.000.5" and
					// fails.
					final String s2 = v.replace(',', '.');
					return new JMo_Float(Float.parseFloat(s2));
				}
				case DEC: {
					final String s2 = v.replace(',', '.');
					return new Dec(Double.parseDouble(s2));
				}
				case BIGDEC: {
					final String s2 = v.replace(',', '.');
					return new JMo_BigDec(new BigDecimal(s2));
				}
				// The string must be exactly one character long; "a" gives 'a', while "" or "ab"
				// is rejected.
				case CHAR: return Lib_AtomConv.iToChar(cr, "Str", so, v);
				case STR:  return so;
			}
		} catch(final NumberFormatException e) {
			throw Lib_AtomConv.iImpossibleConversion(cr, "Str", to, so);
		}
		// Reached only when to matches none of the cases above, since that switch has no default.
		throw Err.impossible();
	}


	/**
	 * Serves every source except Dec, Float and Bool. The value's toString must be a single
	 * character, so a sign or a second digit rejects it: -1 fails.
	 */
	private static Char iToChar(final CallRuntime cr, final String from, final I_Atomic atomic, final Object v) {
		String vs = v.toString();
		if(vs.length() != 1) throw Lib_AtomConv.iImpossibleConversion(cr, from, ATOMIC.CHAR, atomic);
		return new Char(vs.charAt(0));
	}


	/**
	 * Stripping ".0" handles the whole-number text that Java prints for doubles and floats, so 3.0
	 * becomes "3". The error names the source with ATOMIC.DEC.name for both the Dec and the Float
	 * caller.
	 */
	private static Char iDecToChar(final CallRuntime cr, final I_Atomic atomic, final Object v) {
		String vs = v.toString();
		if(vs.endsWith(".0")) vs = vs.substring(0, vs.length() - 2);
		if(vs.length() != 1) throw Lib_AtomConv.iImpossibleConversion(cr, ATOMIC.DEC.name, ATOMIC.CHAR, atomic);
		return new Char(vs.charAt(0));
	}


	/**
	 * Returns the error and lets the caller throw it. The message shows source and target names,
	 * as in "(Str --> Int)", followed by the value in identifier form.
	 */
	private static RuntimeError iImpossibleConversion(final CallRuntime cr, final String from, final ATOMIC to, final I_Atomic value) {
		return new RuntimeError(cr, "Impossible conversion", "(" + from + " --> " + to.name + ") " + value.toString(cr, STYPE.IDENT));
	}

}

/*
 * Chooses how objects render as text in toString.
 */
package org.quatevia.runtime;

/**
 * Output forms: REGULAR for print, the others show strings, chars and number types as written.
 */
public enum STYPE {
	REGULAR, NESTED, IDENT, DESCRIBE
}

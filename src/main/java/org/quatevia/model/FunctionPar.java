/*
 * One parameter as read by Block.initPars: values are adapted to its type, it is set under its
 * name, and its default call is evaluated when no value is given.
 */
package org.quatevia.model;

/**
 * A parameter of a function: type (null for any), name, constant or variable, default value.
 */
public class FunctionPar {

	public final String  type;
	public final String  name;
	public final boolean isConst;
	public final Call    defaultValue;


	public FunctionPar(final String type, final String name, final boolean isConst, final Call defaultValue) {
		this.type = type;
		this.name = name;
		this.isConst = isConst;
		this.defaultValue = defaultValue;
	}

}

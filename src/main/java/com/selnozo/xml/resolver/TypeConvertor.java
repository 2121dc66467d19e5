/*
 * Converts a value to another form and signals unsupported input with ClassCastException.
 */
package com.selnozo.xml.resolver;

public interface TypeConvertor {
	Object convert(Object oVal) throws ClassCastException;
}

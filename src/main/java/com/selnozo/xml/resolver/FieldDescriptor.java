/*
 * Describes one mapped member, either a public field or a getter/setter pair, as told by kind.
 */
package com.selnozo.xml.resolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class FieldDescriptor{
	/**
	 * The kinds are distinct bits, so they can be combined as flags.
	 */
	public static final int PublicField = 1;
	public static final int Property = 2;
	public static final int MustXmlAttribute = 4;
	public static final int MustXmlElement = 8;

	public FieldDescriptor()
	{
	}
	public String xmlName;
	public int kind;
	public Field publicField;
	public Method getMethod;
	public Method setMethod;
}

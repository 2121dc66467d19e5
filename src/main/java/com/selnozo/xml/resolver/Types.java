/*
 * Static type checks: isCollection is false for null and true for arrays and Collections, and
 * isSimpleType counts primitives, String, Boolean, Character and every Number subclass, BigDecimal
 * included.
 */
package com.selnozo.xml.resolver;

import java.util.Collection;

class Types {
	/** 数组或集合 */
	static boolean isCollection(Object obj) {
		return obj != null && (obj.getClass().isArray() || obj instanceof Collection);
	}

	/** 基本类型及其包装类, String 和其它数值类型 */
	static boolean isSimpleType(Class<?> type) {
		return type.isPrimitive() || type == String.class || type == Boolean.class || type == Character.class
				|| Number.class.isAssignableFrom(type);
	}
}

/*
 * Maps Java names to XML names unchanged: a class becomes its simple name, and any other name is
 * returned exactly as given.
 */
package com.norlario.util;

import org.exolab.castor.xml.AbstractXMLNaming;

/**
 * Castor 的 XML 命名 (见 castor.properties): XML 名即 Java 的类名、字段名, 不做转换, 与 .NET 客户端 XmlSerializer 的写法一致.
 */
public class JavaXMLNaming extends AbstractXMLNaming {
	public String createXMLName(Class c) {
		return c.getSimpleName();
	}

	public String toXMLName(String name) {
		return name;
	}
}

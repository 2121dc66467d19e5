package com.selnozo.xml.resolver;

/**
 * 定义XML节点和JavaBean属性（字段）的对应关系
 *
 */
public class XmlMapEntry {
	public String tagName;  //元素（标签）名称 	eg: GetConfigVersion
	public String propName; //属性（字段）名称   eg: configSource
	public String xmlNodeCategory; //XML节点大类    同时决定了获取/设置该元素应该调用的函数  eg: 单元素类型/集合/集合下的元素类型
	public String javaType;        //Java类型        eg: String/int/double/byte[]
}

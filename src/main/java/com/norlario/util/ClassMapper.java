/*
 * Holds service-layer mapping settings in public fields and is fetched from ContextRegistry under
 * scope "Default" and name "ClassMapper" instead of being built directly. The config map serves
 * string lookups through get, while the two StringReplace maps are kept apart for the Rep side
 * (query results) and the Req side (new data objects).
 */
package com.norlario.util;

import com.selnozo.context.ContextRegistry;

import java.util.Map;

/**
 * 服务层配置的 Mapper, 通过 ContextRegistry 获取 (要求: 属性和get,set方法).
 * 用处: 1. 系统配置: config 2.
 * 单据关系两端类的映射: Rep做为查询时返回的属性,而Req做为新增的数据对象
 */
public class ClassMapper {
	public Map<String, String> config;
	public Map<String, StringReplace> repStringReplace; // String.replace(String mapper_StringReplace,
															// String newStr)
	public Map<String, StringReplace> reqStringReplace;

	public Map<String, String> getConfig() {
		return config;
	}

	public void setConfig(Map<String, String> config) {
		this.config = config;
	}

	/**
	 * Returns null for an absent key; throws NullPointerException if setConfig was never called,
	 * since config starts null.
	 */
	public String get(String key) {
		return this.config.get(key);
	}

	public Map<String, StringReplace> getRepStringReplace() {
		return repStringReplace;
	}

	public void setRepStringReplace(Map<String, StringReplace> repStringReplace) {
		this.repStringReplace = repStringReplace;
	}

	public Map<String, StringReplace> getReqStringReplace() {
		return reqStringReplace;
	}

	public void setReqStringReplace(Map<String, StringReplace> reqStringReplace) {
		this.reqStringReplace = reqStringReplace;
	}

	/**
	 * If the registry holds an object of another type under this name, the cast throws
	 * ClassCastException.
	 */
	public static ClassMapper getInstance() {
		return (ClassMapper) ContextRegistry.getObject("Default", "ClassMapper");
	}

}

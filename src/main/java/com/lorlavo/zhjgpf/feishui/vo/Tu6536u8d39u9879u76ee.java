/*
 * Serializable value object for one element of the item list held by Tu4ea4u6b3eu4e66. Its String
 * setters trim and keep null as null, and its Integer setters store the value untouched.
 */
package com.lorlavo.zhjgpf.feishui.vo;

import java.io.Serializable;

public class Tu6536u8d39u9879u76ee implements Serializable {

	/**
	 * Serializable is required because Tu4ea4u6b3eu4e66 serializes its item list along with
	 * itself; an element that cannot be serialized would make Util.toByteArray throw.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;              
	private Integer 交款书;        
	/**
	 * Stored as given; the order of the list in Tu4ea4u6b3eu4e66 comes from the order of add
	 * calls, not from this value.
	 */
	private Integer idx;        
	private String 代码;    
	private String 名称;    
	private String 计量单位;    
	private String 数量;        
	private String 收费标准;        
	private String 收费标准上限;    
	private String 收费标准下限;    
	private String 收费金额;    
	private String 资金管理形式;    
	private String 校验结果;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer get交款书() {
		return 交款书;
	}
	public void set交款书(Integer 交款书) {
		this.交款书 = 交款书;
	}
	public Integer getIdx() {
		return idx;
	}
	public void setIdx(Integer idx) {
		this.idx = idx;
	}
	public String get代码() {
		return 代码;
	}
	public void set代码(String 代码) {
		// Example: " 01 " is stored as "01", and null stays null, so callers still have to check
		// for null.
		this.代码 = 代码 == null ? null : 代码.trim();
	}
	public String get名称() {
		return 名称;
	}
	public void set名称(String 名称) {
		this.名称 = 名称 == null ? null : 名称.trim();
	}
	public String get计量单位() {
		return 计量单位;
	}
	public void set计量单位(String 计量单位) {
		this.计量单位 = 计量单位 == null ? null : 计量单位.trim();
	}
	public String get数量() {
		return 数量;
	}
	public void set数量(String 数量) {
		this.数量 = 数量 == null ? null : 数量.trim();
	}
	public String get收费标准() {
		return 收费标准;
	}
	public void set收费标准(String 收费标准) {
		this.收费标准 = 收费标准 == null ? null : 收费标准.trim();
	}
	public String get收费标准上限() {
		return 收费标准上限;
	}
	public void set收费标准上限(String 收费标准上限) {
		this.收费标准上限 = 收费标准上限 == null ? null : 收费标准上限.trim();
	}
	public String get收费标准下限() {
		return 收费标准下限;
	}
	public void set收费标准下限(String 收费标准下限) {
		this.收费标准下限 = 收费标准下限 == null ? null : 收费标准下限.trim();
	}
	public String get收费金额() {
		return 收费金额;
	}
	public void set收费金额(String 收费金额) {
		this.收费金额 = 收费金额 == null ? null : 收费金额.trim();
	}
	public String get资金管理形式() {
		return 资金管理形式;
	}
	public void set资金管理形式(String 资金管理形式) {
		this.资金管理形式 = 资金管理形式 == null ? null : 资金管理形式.trim();
	}
	public String get校验结果() {
		return 校验结果;
	}
	public void set校验结果(String 校验结果) {
		this.校验结果 = 校验结果 == null ? null : 校验结果.trim();
	}
	
	
}

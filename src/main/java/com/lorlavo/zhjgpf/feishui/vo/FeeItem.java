/*
 * Holds one fee line of a PaymentVoucher as plain serializable data. Every value except id is a
 * String, quantities and amounts included, so nothing here parses, rounds or checks them. The item
 * can point back to its voucher through set交款书, but PaymentVoucher.add收费项目 does not set that link,
 * so callers wire both sides themselves.
 */
package com.lorlavo.zhjgpf.feishui.vo;

import java.io.Serializable;

/**
 * 非税交款书收费项目<br>
 * 
 */
public class FeeItem implements Serializable {
	/**
	 * Fixed at 1L; changing it makes previously serialized FeeItem instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String 代码;
	private String 名称;
	private String 计量单位;
	private String 数量;
	private String 收费标准;
	private String 收费金额;
	private String 资金管理形式;
	private String 校验结果;
	/**
	 * Back-reference to the owning voucher. Serializing an item also serializes this voucher and
	 * its item list; Java serialization resolves that cycle by reference.
	 */
	private PaymentVoucher _交款书;
	
	public String get代码() {
		return 代码;
	}
	public void set代码(String 代码) {
		this.代码 = 代码;
	}
	public String get名称() {
		return 名称;
	}
	public void set名称(String 名称) {
		this.名称 = 名称;
	}
	public String get计量单位() {
		return 计量单位;
	}
	public void set计量单位(String 计量单位) {
		this.计量单位 = 计量单位;
	}
	public String get数量() {
		return 数量;
	}
	public void set数量(String 数量) {
		this.数量 = 数量;
	}
	public String get收费标准() {
		return 收费标准;
	}
	public void set收费标准(String 收费标准) {
		this.收费标准 = 收费标准;
	}
	public String get收费金额() {
		return 收费金额;
	}
	public void set收费金额(String 收费金额) {
		this.收费金额 = 收费金额;
	}
	public String get资金管理形式() {
		return 资金管理形式;
	}
	public void set资金管理形式(String 资金管理形式) {
		this.资金管理形式 = 资金管理形式;
	}
	public String get校验结果() {
		return 校验结果;
	}
	public void set校验结果(String 校验结果) {
		this.校验结果 = 校验结果;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void set交款书(PaymentVoucher _交款书) {
		this._交款书 = _交款书;
	}
	public PaymentVoucher get交款书() {
		return _交款书;
	}
	
}

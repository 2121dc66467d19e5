/*
 * Plain bean with an Integer id and three String fields, each exposed through a getter and setter
 * pair; all start null and carry no cross-field rules.
 */
package com.norlario.util;

public class Tu4ea4u6b3eu6d41u6c34
{
    /**
     * ID
     */
    private Integer id;

    /**
     * 协议流水号
     */
    private String 协议流水号;

    /**
     * 应用识别码
     */
    private String T应用识别码;

    /**
     * 交易代码
     */
    private String _交易代码;

    
    public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public String get协议流水号() {
		return 协议流水号;
	}


	public void set协议流水号(String 协议流水号) {
		this.协议流水号 = 协议流水号;
	}


	public String getT应用识别码() {
		return T应用识别码;
	}


	/**
	 * The parameter lacks the T prefix but writes the T应用识别码 field.
	 */
	public void setT应用识别码(String 应用识别码) {
		this.T应用识别码 = 应用识别码;
	}


	public String get_交易代码() {
		return _交易代码;
	}


	public void set_交易代码(String _交易代码) {
		this._交易代码 = _交易代码;
	}
}

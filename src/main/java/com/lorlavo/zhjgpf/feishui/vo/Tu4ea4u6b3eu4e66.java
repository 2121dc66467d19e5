/*
 * Serializable value object that holds one record's fields, mostly as Strings, plus a list of
 * Tu6536u8d39u9879u76ee items. Nearly every String setter trims its argument and keeps null as
 * null. The Integer setters, setVersion, setProcesscode and setProcessresults store their value
 * untouched. The item list starts null and is created by the first add收费项目 call, and totalamount
 * is reached through two getter and setter pairs. Because the class implements Serializable,
 * Util.toByteArray can write it together with its item list.
 */
package com.lorlavo.zhjgpf.feishui.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tu4ea4u6b3eu4e66 implements Serializable {

	/**
	 * A fixed value keeps older streams readable after fields are added or removed; changing a
	 * field's type still makes reading fail.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;              
	/**
	 * Starts as 1.0 on every new instance until setVersion replaces it; that setter does not trim.
	 */
	private String version = "1.0";       
	private String 票据类型;            
	private String 票据版本;          
	private String 票据号码;          
	private String 执收单位代码;        
	private String 执收单位名称;        
	private String 缴款人名称;        
	private String 缴款人帐号;    
	private String 缴款人开户行;    
	private String 收款人名称;        
	private String 收款人帐号;            
	private String 收款人开户行; 
	private String 银行流水;
	/**
	 * Null until set收费项目s or add收费项目 runs; its elements must be serializable for the whole object
	 * to serialize.
	 */
	private List<Tu6536u8d39u9879u76ee> _收费项目s;
	
	
	
	/**
	 * Returns the stored list itself, which may be null, so changes the caller makes show up in
	 * this object.
	 */
	public List<Tu6536u8d39u9879u76ee> get收费项目s() {
		return _收费项目s;
	}
	/**
	 * Keeps the caller's list reference as given; passing null clears it, so the next add收费项目
	 * starts a new list.
	 */
	public void set收费项目s(List<Tu6536u8d39u9879u76ee> _收费项目s) {
		this._收费项目s = _收费项目s;
	}
	/**
	 * Creates an ArrayList on first use, then appends, and null items are accepted. Example: on a
	 * new instance, two calls leave a two-element list in call order.
	 */
	public void add收费项目(Tu6536u8d39u9879u76ee _收费项目) {
		if(_收费项目s == null)
			_收费项目s = new ArrayList<Tu6536u8d39u9879u76ee>();
		_收费项目s.add(_收费项目);
	}


	/**
	 * Leaves every field null except version, which is 1.0, and 汇缴标志, which is 0.
	 */
	public Tu4ea4u6b3eu4e66() {
		super();
	}


	/**
	 * Sets only id; all other fields keep the same defaults as the no-argument constructor.
	 */
	public Tu4ea4u6b3eu4e66(Integer id) {
		super();
		this.id = id;
	}
	
	private  String 开票日期;      
	private String 最后缴款日期;  
	private String 滞纳金比例;
	private String 逾期天数;
	private String 滞纳金额;
	private String 验证结果码; 
	private String 验证结果; 
	private String 校验码;     
	private String iomode;        
	private String processcode ;       
	private String processresults  ;           
	private String 处理结果码;             
	private String 处理结果;           
	private String fiscalcode           ;
	private String 银行编码;            
	private String 行政区划编码;
	private String banknode   ;                
	private String 银行网点号;         
	private String operatorcode    ;          
	private String 银行柜员号;       
	private String remark  ;              
	private String totalamount;
	private String 红冲日期;            
	/**
	 * Integer fields are stored without conversion and stay null until set; 汇缴标志 below is the only
	 * one with a default.
	 */
	private Integer 红冲标志;
	private String 财政业务ID号;
	private String 对帐状态;         
	private String 缴款日期;     
	
	private Integer is补录;        
	private Integer 明细条数;
	private Integer 现转标志;
	
	
	
	
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String get银行编码() {
		return 银行编码;
	}
	public void set银行编码(String 银行编码) {
		this.银行编码 = 银行编码;
	}


	/**
	 * Starts at 0 on every new instance.
	 */
	private Integer 汇缴标志 = 0;
	

	public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}
	
	public String get银行流水() {
		return 银行流水;
	}


	/**
	 * Trim rule shared by the String setters: "  A01 " is stored as "A01", and a blank "   "
	 * becomes an empty string, not null.
	 */
	public void set银行流水(String 银行流水) {
		this.银行流水 = 银行流水 == null ? null : 银行流水.trim();
	}


	public String get票据类型() {
		return 票据类型;
	}


	public void set票据类型(String 票据类型) {
		this.票据类型 = 票据类型 == null ? null : 票据类型.trim();
	}


	public String get票据版本() {
		return 票据版本;
	}


	public void set票据版本(String 票据版本) {
		this.票据版本 = 票据版本 == null ? null : 票据版本.trim();
	}


	public String get票据号码() {
		return 票据号码;
	}


	public void set票据号码(String 票据号码) {
		this.票据号码 = 票据号码 == null ? null : 票据号码.trim();
	}


	public String get执收单位代码() {
		return 执收单位代码;
	}


	public void set执收单位代码(String 执收单位代码) {
		this.执收单位代码 = 执收单位代码 == null ? null : 执收单位代码.trim();
	}


	public String get执收单位名称() {
		return 执收单位名称;
	}


	public void set执收单位名称(String 执收单位名称) {
		this.执收单位名称 = 执收单位名称 == null ? null : 执收单位名称.trim();
	}


	public String get缴款人名称() {
		return 缴款人名称;
	}


	public void set缴款人名称(String 缴款人名称) {
		this.缴款人名称 = 缴款人名称 == null ? null : 缴款人名称.trim();
	}


	public String get缴款人帐号() {
		return 缴款人帐号;
	}


	public void set缴款人帐号(String 缴款人帐号) {
		this.缴款人帐号 = 缴款人帐号 == null ? null : 缴款人帐号.trim();
	}


	public String get缴款人开户行() {
		return 缴款人开户行;
	}


	public void set缴款人开户行(String 缴款人开户行) {
		this.缴款人开户行 = 缴款人开户行 == null ? null : 缴款人开户行.trim();
	}


	public String get收款人名称() {
		return 收款人名称;
	}


	public void set收款人名称(String 收款人名称) {
		this.收款人名称 = 收款人名称 == null ? null : 收款人名称.trim();
	}


	public String get收款人帐号() {
		return 收款人帐号;
	}


	public void set收款人帐号(String 收款人帐号) {
		this.收款人帐号 = 收款人帐号 == null ? null : 收款人帐号.trim();
	}


	public String get收款人开户行() {
		return 收款人开户行;
	}


	public void set收款人开户行(String 收款人开户行) {
		this.收款人开户行 = 收款人开户行 == null ? null : 收款人开户行.trim();
	}


	public String get开票日期() {
		return 开票日期;
	}


	public void set开票日期(String 开票日期) {
		this.开票日期 = 开票日期 == null ? null : 开票日期.trim();
	}


	public String get最后缴款日期() {
		return 最后缴款日期;
	}


	public void set最后缴款日期(String 最后缴款日期) {
		this.最后缴款日期 = 最后缴款日期 == null ? null : 最后缴款日期.trim();
	}


	public String get滞纳金比例() {
		return 滞纳金比例;
	}


	public void set滞纳金比例(String 滞纳金比例) {
		this.滞纳金比例 = 滞纳金比例 == null ? null : 滞纳金比例.trim();
	}


	public String get逾期天数() {
		return 逾期天数;
	}


	public void set逾期天数(String 逾期天数) {
		this.逾期天数 = 逾期天数 == null ? null : 逾期天数.trim();
	}


	public String get滞纳金额() {
		return 滞纳金额;
	}


	public void set滞纳金额(String 滞纳金额) {
		this.滞纳金额 = 滞纳金额 == null ? null : 滞纳金额.trim();
	}


	public String get校验码() {
		return 校验码;
	}


	public void set校验码(String 校验码) {
		this.校验码 = 校验码 == null ? null : 校验码.trim();
	}


	public String getIomode() {
		return iomode;
	}


	public void setIomode(String iomode) {
		this.iomode = iomode == null ? null : iomode.trim();
	}


	public String get验证结果码() {
		return 验证结果码;
	}


	public void set验证结果码(String 验证结果码) {
		this.验证结果码 = 验证结果码 == null ? null : 验证结果码.trim();
	}


	public String get验证结果() {
		return 验证结果;
	}


	public void set验证结果(String 验证结果) {
		this.验证结果 = 验证结果 == null ? null : 验证结果.trim();
	}

	
	public String get处理结果码() {
		return 处理结果码;
	}


	public void set处理结果码(String 处理结果码) {
		this.处理结果码 = 处理结果码 == null ? null : 处理结果码.trim();
	}


	public String get处理结果() {
		return 处理结果;
	}


	public void set处理结果(String 处理结果) {
		this.处理结果 = 处理结果 == null ? null : 处理结果.trim();
	}


	public String getFiscalcode() {
		return fiscalcode;
	}


	public void setFiscalcode(String fiscalcode) {
		this.fiscalcode = fiscalcode == null ? null : fiscalcode.trim();
	}
	
	public String get行政区划编码() {
		return 行政区划编码;
	}


	public void set行政区划编码(String 行政区划编码) {
		this.行政区划编码 = 行政区划编码 == null ? null : 行政区划编码.trim();
	}


	public String getBanknode() {
		return banknode;
	}


	public void setBanknode(String banknode) {
		this.banknode = banknode == null ? null : banknode.trim();
	}


	public String get银行网点号() {
		return 银行网点号;
	}


	public void set银行网点号(String 银行网点号) {
		this.银行网点号 = 银行网点号 == null ? null : 银行网点号.trim();
	}


	public String getOperatorcode() {
		return operatorcode;
	}


	public void setOperatorcode(String operatorcode) {
		this.operatorcode = operatorcode == null ? null : operatorcode.trim();
	}


	public String get银行柜员号() {
		return 银行柜员号;
	}


	public void set银行柜员号(String 银行柜员号) {
		this.银行柜员号 = 银行柜员号 == null ? null : 银行柜员号.trim();
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark == null ? null : remark.trim();
	}


	


	/**
	 * getTotalamount and get总金额 read the same field, and both setters write it, each with
	 * trimming.
	 */
	public String getTotalamount() {
		return totalamount;
	}
	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount == null ? null : totalamount.trim();
	}
	
	public String get总金额() {
		return totalamount;
	}
	/**
	 * Writes the same totalamount field as setTotalamount, so whichever setter runs last wins.
	 */
	public void set总金额(String totalamount) {
		this.totalamount = totalamount == null ? null : totalamount.trim();
	}


	public String get红冲日期() {
		return 红冲日期;
	}


	public void set红冲日期(String 红冲日期) {
		this.红冲日期 = 红冲日期 == null ? null : 红冲日期.trim();
	}


	public Integer get红冲标志() {
		return 红冲标志;
	}


	/**
	 * Stored as given, with no range or null check.
	 */
	public void set红冲标志(Integer 红冲标志) {
		this.红冲标志 = 红冲标志;
	}


	public String get财政业务ID号() {
		return 财政业务ID号;
	}


	public void set财政业务ID号(String 财政业务ID号) {
		this.财政业务ID号 = 财政业务ID号 == null ? null : 财政业务ID号.trim();
	}


	public String get对帐状态() {
		return 对帐状态;
	}


	public void set对帐状态(String 对帐状态) {
		this.对帐状态 = 对帐状态 == null ? null : 对帐状态.trim();
	}


	public String get缴款日期() {
		return 缴款日期;
	}


	public void set缴款日期(String 缴款日期) {
		this.缴款日期 = 缴款日期 == null ? null : 缴款日期.trim();
	}


	public Integer getIs补录() {
		return is补录;
	}


	public void setIs补录(Integer is补录) {
		this.is补录 = is补录;
	}


	public Integer get明细条数() {
		return 明细条数;
	}


	public void set明细条数(Integer 明细条数) {
		this.明细条数 = 明细条数;
	}


	public Integer get现转标志() {
		return 现转标志;
	}


	public void set现转标志(Integer 现转标志) {
		this.现转标志 = 现转标志;
	}


	public Integer get汇缴标志() {
		return 汇缴标志;
	}


	/**
	 * Null may be stored here, replacing the default 0.
	 */
	public void set汇缴标志(Integer 汇缴标志) {
		this.汇缴标志 = 汇缴标志;
	}


	/**
	 * Unlike most String setters, this stores the value without trimming, so surrounding spaces
	 * are kept.
	 */
	public void setProcesscode(String processcode) {
		this.processcode = processcode;
	}


	public String getProcesscode() {
		return processcode;
	}


	/**
	 * Also stores the value untrimmed.
	 */
	public void setProcessresults(String processresults) {
		this.processresults = processresults;
	}


	public String getProcessresults() {
		return processresults;
	}

	
}

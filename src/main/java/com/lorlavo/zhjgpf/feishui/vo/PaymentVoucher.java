/*
 * Holds one voucher as serializable data: header fields, a list of FeeItem lines, and trailer,
 * transfer and bank processing fields. Both constructors create an empty ArrayList, so add收费项目
 * works on a fresh instance without a prior set收费项目s. Accessors store and return values unchanged,
 * with no parsing, padding or cross-field checks. version starts as "1.0" and 红冲标志 as 0; every
 * other field is null, or 0 for id, until set. Items added here do not get their back-reference
 * set, and callers keep the two sides consistent.
 */
package com.lorlavo.zhjgpf.feishui.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 非税交款书<br>
 * 数据部分三级：1.票头；2.收费项目；3.校验。<br>
 * 
 */
public class PaymentVoucher implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	//票头
	private String version = "1.0"; //	N(n5) 无	　　　	
	/**
	 * The setter stores the value exactly as given, so any fixed-length padding described in the
	 * comment has to be applied by the caller.
	 */
	private String 票据类型; //	N(n3) 无		"105","106","107",…		定长，右补空格
	private String 票据版本; //	N(n3) 无		"A01","A02","A03",…		票据字轨。“M:视同电子票据”
	private String 票据号码; //	C(an30)		　		两位票据分类号+8位票据号码
	private String 执收单位代码; //	C(an20)	Y	　		6个字节数字组成。无执收单位收费的，写“＊＊＊＊＊＊＊＊＊”
	private String 执收单位名称; //	C(an80)	Y	　	
	private String _缴款人名称; //	C(an80)	Y	　	
	private String _缴款人帐号; //	C(an30)	Y	　	
	private String _缴款人开户行; //	C(an80)	Y	　	
	private String _收款人名称; //	C(an80)	Y	　	
	private String _收款人帐号; //	C(an30)	Y	　	
	private String _收款人开户行; //	C(an80)	Y	　	
	//票身
	private List<FeeItem> _收费项目s; //	Y
	//票尾
	private String 开票日期; //	C(an8)	　	YYYYMMDD，有分隔符也可	公元 Y	　
	private String 最后缴款日期; //	C(an8)	Y	　	
	/**
	 * These three late-fee fields are independent strings. No code here derives 滞纳金额 from 滞纳金比例
	 * and 逾期天数, or enforces the positive-value condition noted beside them.
	 */
	private String _滞纳金比例; //	C(n6.3)	Y	　	
	private String _逾期天数; //	C(n3)	Y	　	n i	逾期天数>0 且滞纳金额>0
	private String _滞纳金额; //	C(n19.2)	Y	　	n i	逾期天数>0 且滞纳金额>0
	private String 票据校验结果;//C(an200)	
	private String iomode; // 缴款模式（0或数字）
	private String processcode; //	[延续字段] 处理码
	private String processresults; //	[延续字段] 处理结果
	//票据传输（过程字段1）
	private String processcodereq1; //	[延续字段] 处理码
	private String processcoderesp1; //	[延续字段] 处理码
	private String processresults1; //	[延续字段] 处理结果
	//银行
	private String processcodereq2; //	[延续字段] 处理码
	private String processcoderesp2; //	[延续字段] 处理码
	private String processresults2; //	[延续字段] 处理结果
	
	private String fiscalcode; //	财政编码
	private String banknode; //	银行大额行号
	private String operatorcode; //	经办人员经办编号
	/**
	 * Set on its own; it is not summed from the items' 收费金额 values, so the two can differ.
	 */
	private String totalamount; //	合计金额
	private String remark; //	备注
	private String 对帐状态 ;// 0：已对帐
	private String 缴款日期 ;
	private String 红冲日期 ;
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getTotalamount() {
		return totalamount;
	}
	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}
	public String get对帐状态() {
		return 对帐状态;
	}
	public void set对帐状态(String 对帐状态) {
		this.对帐状态 = 对帐状态;
	}
	
	/**
	 * An empty item list lets add收费项目 run immediately.
	 */
	public PaymentVoucher(){
		_收费项目s = new ArrayList<FeeItem>();
	}
	/**
	 * Sets id through setId and assigns 票据号码 directly. All other fields keep their initial values,
	 * for example version "1.0".
	 */
	public PaymentVoucher(int id, String no){
		_收费项目s = new ArrayList<FeeItem>();
		setId(id);
		票据号码 = no;
	}
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String get票据类型() {
		return 票据类型;
	}
	public void set票据类型(String 票据类型) {
		this.票据类型 = 票据类型;
	}
	public String get票据版本() {
		return 票据版本;
	}
	public void set票据版本(String 票据版本) {
		this.票据版本 = 票据版本;
	}
	public String get票据号码() {
		return 票据号码;
	}
	public void set票据号码(String 票据号码) {
		this.票据号码 = 票据号码;
	}
	public String get执收单位代码() {
		return 执收单位代码;
	}
	public void set执收单位代码(String 执收单位代码) {
		this.执收单位代码 = 执收单位代码;
	}
	public String get执收单位名称() {
		return 执收单位名称;
	}
	public void set执收单位名称(String 执收单位名称) {
		this.执收单位名称 = 执收单位名称;
	}
	public String get缴款人名称() {
		return _缴款人名称;
	}
	public void set缴款人名称(String _缴款人名称) {
		this._缴款人名称 = _缴款人名称;
	}
	public String get缴款人帐号() {
		return _缴款人帐号;
	}
	public void set缴款人帐号(String _缴款人帐号) {
		this._缴款人帐号 = _缴款人帐号;
	}
	public String get缴款人开户行() {
		return _缴款人开户行;
	}
	public void set缴款人开户行(String _缴款人开户行) {
		this._缴款人开户行 = _缴款人开户行;
	}
	public String get收款人名称() {
		return _收款人名称;
	}
	public void set收款人名称(String _收款人名称) {
		this._收款人名称 = _收款人名称;
	}
	public String get收款人帐号() {
		return _收款人帐号;
	}
	public void set收款人帐号(String _收款人帐号) {
		this._收款人帐号 = _收款人帐号;
	}
	public String get收款人开户行() {
		return _收款人开户行;
	}
	public void set收款人开户行(String _收款人开户行) {
		this._收款人开户行 = _收款人开户行;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller adding or removing entries changes
	 * this voucher.
	 */
	public List<FeeItem> get收费项目s() {
		return _收费项目s;
	}
	/**
	 * Keeps the given list object. Later add收费项目 calls append to it, and passing null makes the
	 * next add收费项目 throw NullPointerException.
	 */
	public void set收费项目s(List<FeeItem> _收费项目s) {
		this._收费项目s = _收费项目s;
	}
	/**
	 * Appends without checks. Adding the same item twice lists it twice, and the item's 交款书
	 * reference is left as it was.
	 */
	public void add收费项目(FeeItem _收费项目) {
		this._收费项目s.add(_收费项目);
	}
	public String get开票日期() {
		return 开票日期;
	}
	public void set开票日期(String 开票日期) {
		this.开票日期 = 开票日期;
	}
	public String get最后缴款日期() {
		return 最后缴款日期;
	}
	public void set最后缴款日期(String 最后缴款日期) {
		this.最后缴款日期 = 最后缴款日期;
	}
	public String get滞纳金比例() {
		return _滞纳金比例;
	}
	public void set滞纳金比例(String _滞纳金比例) {
		this._滞纳金比例 = _滞纳金比例;
	}
	public String get逾期天数() {
		return _逾期天数;
	}
	public void set逾期天数(String _逾期天数) {
		this._逾期天数 = _逾期天数;
	}
	public String get滞纳金额() {
		return _滞纳金额;
	}
	public void set滞纳金额(String _滞纳金额) {
		this._滞纳金额 = _滞纳金额;
	}
	public String get票据校验结果() {
		return 票据校验结果;
	}
	public void set票据校验结果(String 票据校验结果) {
		this.票据校验结果 = 票据校验结果;
	}
	
	
	public String getIomode() {
		return iomode;
	}
	public void setIomode(String iomode) {
		this.iomode = iomode;
	}
	public String getProcesscodereq1() {
		return processcodereq1;
	}
	public void setProcesscodereq1(String processcodereq1) {
		this.processcodereq1 = processcodereq1;
	}
	public String getProcesscoderesp1() {
		return processcoderesp1;
	}
	public void setProcesscoderesp1(String processcoderesp1) {
		this.processcoderesp1 = processcoderesp1;
	}
	public String getProcessresults1() {
		return processresults1;
	}
	public void setProcessresults1(String processresults1) {
		this.processresults1 = processresults1;
	}
	public String getProcesscodereq2() {
		return processcodereq2;
	}
	public void setProcesscodereq2(String processcodereq2) {
		this.processcodereq2 = processcodereq2;
	}
	public String getProcesscoderesp2() {
		return processcoderesp2;
	}
	public void setProcesscoderesp2(String processcoderesp2) {
		this.processcoderesp2 = processcoderesp2;
	}
	public String getProcessresults2() {
		return processresults2;
	}
	public void setProcessresults2(String processresults2) {
		this.processresults2 = processresults2;
	}
	public String getFiscalcode() {
		return fiscalcode;
	}
	public void setFiscalcode(String fiscalcode) {
		this.fiscalcode = fiscalcode;
	}
	public String getBanknode() {
		return banknode;
	}
	public void setBanknode(String banknode) {
		this.banknode = banknode;
	}
	public String getOperatorcode() {
		return operatorcode;
	}
	public void setOperatorcode(String operatorcode) {
		this.operatorcode = operatorcode;
	}
	public String getProcesscode() {
		return processcode;
	}
	public void setProcesscode(String processcode) {
		this.processcode = processcode;
	}
	public String getProcessresults() {
		return processresults;
	}
	public void setProcessresults(String processresults) {
		this.processresults = processresults;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * A primitive int, so it reads 0 rather than null when never set. Unlike the other fields, it
	 * is declared down among the accessors.
	 */
	private int 红冲标志 = 0;
	public String get红冲日期() {
		return 红冲日期;
	}
	public void set红冲日期(String 红冲日期) {
		this.红冲日期 = 红冲日期;
	}
	public int get红冲标志() {
		return 红冲标志;
	}
	public void set红冲标志(int 红冲标志) {
		this.红冲标志 = 红冲标志;
	}
	public void set缴款日期(String 缴款日期){
		this.缴款日期 = 缴款日期;
	}
	public String get缴款日期(){
		return 缴款日期;
	}
}

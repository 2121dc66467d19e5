/*
 * Holds one record as a plain bean: an Integer id, two more Integer fields and eighteen String
 * fields, each with a getter and a setter. Every String setter trims outer whitespace and keeps
 * null as null, so a value read back never carries leading or trailing blanks. The Integer setters
 * store their argument unchanged. Nothing is validated or defaulted, so each getter returns null
 * until its setter has run, and fields may be set in any order.
 */
package com.norlario.util;

/**
 * There is no declared constructor, so the implicit no-argument one leaves every field null.
 */
public class Tu5f85u67e5u6570u636e {
    /**
     * A boxed Integer rather than int, so an unset id is null and unboxing it throws
     * NullPointerException.
     */
    private Integer id;

    private String 银行记账日期;

    private String 银行记账流水号;

    private String 监管专户账号;

    private String 一级总账号;

    private String 收款人;

    private String 暂收款账号;

    private String 缴款人名称;

    private String 缴款人开户行;

    private String 缴款人账号;

    /**
     * Kept as text exactly as given after trimming; no numeric parsing or range check happens
     * here.
     */
    private String 入账金额;

    private String 资金来源;

    /**
     * Boxed, so this can hold null as well as any int value; the setter applies no check.
     */
    private Integer 上传标志;

    private Integer 销账标志;

    private String 销账剩余;

    private String 认领交款通知书编号;

    private String 认领时间;

    private String 备注;

    private String 银行网点号;

    private String 银行柜员号;

    private String 录入时间;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String get银行记账日期() {
        return 银行记账日期;
    }

    public void set银行记账日期(String 银行记账日期) {
        // Trimming example: "  x1 " is stored as "x1"; inner blanks such as the one in "x 1" stay.
        this.银行记账日期 = 银行记账日期 == null ? null : 银行记账日期.trim();
    }

    public String get银行记账流水号() {
        return 银行记账流水号;
    }

    public void set银行记账流水号(String 银行记账流水号) {
        this.银行记账流水号 = 银行记账流水号 == null ? null : 银行记账流水号.trim();
    }

    public String get监管专户账号() {
        return 监管专户账号;
    }

    public void set监管专户账号(String 监管专户账号) {
        this.监管专户账号 = 监管专户账号 == null ? null : 监管专户账号.trim();
    }

    public String get一级总账号() {
        return 一级总账号;
    }

    public void set一级总账号(String 一级总账号) {
        this.一级总账号 = 一级总账号 == null ? null : 一级总账号.trim();
    }

    public String get收款人() {
        return 收款人;
    }

    public void set收款人(String 收款人) {
        this.收款人 = 收款人 == null ? null : 收款人.trim();
    }

    public String get暂收款账号() {
        return 暂收款账号;
    }

    public void set暂收款账号(String 暂收款账号) {
        this.暂收款账号 = 暂收款账号 == null ? null : 暂收款账号.trim();
    }

    public String get缴款人名称() {
        return 缴款人名称;
    }

    public void set缴款人名称(String 缴款人名称) {
        this.缴款人名称 = 缴款人名称 == null ? null : 缴款人名称.trim();
    }

    public String get缴款人开户行() {
        return 缴款人开户行;
    }

    public void set缴款人开户行(String 缴款人开户行) {
        this.缴款人开户行 = 缴款人开户行 == null ? null : 缴款人开户行.trim();
    }

    public String get缴款人账号() {
        return 缴款人账号;
    }

    public void set缴款人账号(String 缴款人账号) {
        this.缴款人账号 = 缴款人账号 == null ? null : 缴款人账号.trim();
    }

    public String get入账金额() {
        return 入账金额;
    }

    public void set入账金额(String 入账金额) {
        this.入账金额 = 入账金额 == null ? null : 入账金额.trim();
    }

    public String get资金来源() {
        return 资金来源;
    }

    public void set资金来源(String 资金来源) {
        this.资金来源 = 资金来源 == null ? null : 资金来源.trim();
    }

    public Integer get上传标志() {
        return 上传标志;
    }

    public void set上传标志(Integer 上传标志) {
        // Stored as given, null included, with no range check.
        this.上传标志 = 上传标志;
    }

    public Integer get销账标志() {
        return 销账标志;
    }

    public void set销账标志(Integer 销账标志) {
        this.销账标志 = 销账标志;
    }

    public String get销账剩余() {
        return 销账剩余;
    }

    public void set销账剩余(String 销账剩余) {
        // Like the other String setters: a getter may return a shorter string than the one passed
        // in, because outer blanks were cut.
        this.销账剩余 = 销账剩余 == null ? null : 销账剩余.trim();
    }

    public String get认领交款通知书编号() {
        return 认领交款通知书编号;
    }

    public void set认领交款通知书编号(String 认领交款通知书编号) {
        this.认领交款通知书编号 = 认领交款通知书编号 == null ? null : 认领交款通知书编号.trim();
    }

    public String get认领时间() {
        return 认领时间;
    }

    public void set认领时间(String 认领时间) {
        this.认领时间 = 认领时间 == null ? null : 认领时间.trim();
    }

    public String get备注() {
        return 备注;
    }

    public void set备注(String 备注) {
        this.备注 = 备注 == null ? null : 备注.trim();
    }

    public String get银行网点号() {
        return 银行网点号;
    }

    public void set银行网点号(String 银行网点号) {
        this.银行网点号 = 银行网点号 == null ? null : 银行网点号.trim();
    }

    public String get银行柜员号() {
        return 银行柜员号;
    }

    public void set银行柜员号(String 银行柜员号) {
        this.银行柜员号 = 银行柜员号 == null ? null : 银行柜员号.trim();
    }

    public String get录入时间() {
        return 录入时间;
    }

    public void set录入时间(String 录入时间) {
        this.录入时间 = 录入时间 == null ? null : 录入时间.trim();
    }
}

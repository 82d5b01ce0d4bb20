/*
 * Holds thirteen values in private fields, each read and written through a getter and setter pair
 * that passes the value through untouched. Numeric values are boxed Integers, so any value never
 * set reads back as null rather than zero. Callers that unbox them must check for null first or
 * get a NullPointerException.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class BankCard implements Serializable {
    /**
     * The explicit version 1 keeps serialized forms readable after fields are added or removed;
     * any field absent from the stream comes back null.
     */
    private static final long serialVersionUID = 1L;
    private Integer bankCardId;
    private Integer userid;
    private Integer type;
    private String openbank;
    /**
     * The account is stored as a String, so leading zeros and length are kept exactly as given; no
     * format or length check happens here.
     */
    private String account;
    private String cardholder;
    private String creationtime;
    /**
     * foreground, background and holdlicenses are plain strings with no validation, so any content
     * passes through to the getters.
     */
    private String foreground;
    private String background;
    private String holdlicenses;
    /**
     * state and auditstate are separate fields, each set on its own; nothing here keeps them
     * consistent with each other.
     */
    private Integer state;
    private Integer auditstate;
    private String auditor;

    public void setBankCardId(Integer value) {
        this.bankCardId = value;
    }

    public Integer getBankCardId() {
        return this.bankCardId;
    }

    public void setUserid(Integer value) {
        this.userid = value;
    }

    public Integer getUserid() {
        return this.userid;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Integer getType() {
        return this.type;
    }

    public void setOpenbank(String value) {
        this.openbank = value;
    }

    public String getOpenbank() {
        return this.openbank;
    }

    public void setAccount(String value) {
        this.account = value;
    }

    public String getAccount() {
        return this.account;
    }

    public void setCardholder(String value) {
        this.cardholder = value;
    }

    public String getCardholder() {
        return this.cardholder;
    }

    public void setCreationtime(String value) {
        this.creationtime = value;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

    public void setForeground(String value) {
        this.foreground = value;
    }

    public String getForeground() {
        return this.foreground;
    }

    public void setBackground(String value) {
        this.background = value;
    }

    public String getBackground() {
        return this.background;
    }

    public void setHoldlicenses(String value) {
        this.holdlicenses = value;
    }

    public String getHoldlicenses() {
        return this.holdlicenses;
    }

    public void setState(Integer value) {
        this.state = value;
    }

    public Integer getState() {
        return this.state;
    }

    public void setAuditstate(Integer value) {
        this.auditstate = value;
    }

    public Integer getAuditstate() {
        return this.auditstate;
    }

    public void setAuditor(String value) {
        this.auditor = value;
    }

    public String getAuditor() {
        return this.auditor;
    }

}

/*
 * Payment record as a serializable class with private fields and plain getters and setters; ids
 * and type codes are boxed Integers, while the amount, account and both times are strings.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class PayInfo implements Serializable {
    /**
     * Pinned version so Java serialization uses this value instead of computing one from the
     * fields.
     */
    private static final long serialVersionUID = 1L;
    private Integer payInfoId;
    private Integer businessid;
    /**
     * Neither these type codes nor state have values defined or checked in this class.
     */
    private Integer businesstype;
    private Integer fromid;
    private Integer fromtype;
    private Integer type;
    /**
     * The amount is a String, so no rounding or numeric check happens here; callers must parse it
     * before any arithmetic.
     */
    private String amount;
    private String account;
    private Integer state;
    /**
     * Both times are plain text with no format enforced.
     */
    private String paytime;
    private String creationtime;
    public void setPayInfoId(Integer payInfoId) {
        this.payInfoId = payInfoId;
    }

    public Integer getPayInfoId() {
        return this.payInfoId;
    }
    public void setBusinessid(Integer businessid) {
        this.businessid = businessid;
    }

    public Integer getBusinessid() {
        return this.businessid;
    }
    public void setBusinesstype(Integer businesstype) {
        this.businesstype = businesstype;
    }

    public Integer getBusinesstype() {
        return this.businesstype;
    }
    public void setFromid(Integer fromid) {
        this.fromid = fromid;
    }

    public Integer getFromid() {
        return this.fromid;
    }
    public void setFromtype(Integer fromtype) {
        this.fromtype = fromtype;
    }

    public Integer getFromtype() {
        return this.fromtype;
    }
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return this.type;
    }
    /**
     * Stores the string as given, including null or an empty value.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return this.amount;
    }
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return this.account;
    }
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return this.state;
    }
    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPaytime() {
        return this.paytime;
    }
    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }
}

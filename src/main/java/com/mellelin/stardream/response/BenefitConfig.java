/*
 * Holds five values behind getter and setter pairs that store and return them unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class BenefitConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer benefitConfigId;
    private String business;
    /**
     * The rate is kept as a String, so numeric parsing, and any failure on bad text, falls to the
     * caller.
     */
    private String rate;
    /**
     * Boxed Integer fields read back null until set, so unboxing an unset type or period throws
     * NullPointerException.
     */
    private Integer type;
    private Integer period; //期数

    public void setBenefitConfigId(Integer value) {
        this.benefitConfigId = value;
    }

    public Integer getBenefitConfigId() {
        return this.benefitConfigId;
    }

    public void setBusiness(String value) {
        this.business = value;
    }

    public String getBusiness() {
        return this.business;
    }

    public void setRate(String value) {
        this.rate = value;
    }

    public String getRate() {
        return this.rate;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Integer getType() {
        return this.type;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getPeriod() {
        return this.period;
    }

}

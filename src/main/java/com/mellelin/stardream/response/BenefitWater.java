/*
 * Holds twelve values, each behind a setter and getter pair that stores and returns it as given.
 * The later field declarations are mixed in among the accessors, which Java allows: every instance
 * field is visible to every method wherever it is declared. Integer fields are boxed and stay null
 * until set.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class BenefitWater implements Serializable {
    /**
     * With the version pinned at 1, adding fields does not break reading older streams; fields
     * absent from a stream stay null.
     */
    private static final long serialVersionUID = 1L;
    private Integer benefitWaterId;
    private Integer benefitconfigid;
    private Integer benefitaccountid;
    private Integer agentid;
    private Integer type;
    /**
     * The amount is held as a String, so no rounding or parsing happens here and the exact text is
     * returned.
     */
    private String amount;
    private String benefittime;
    private String watertime;

    public void setBenefitWaterId(Integer value) {
        this.benefitWaterId = value;
    }

    public Integer getBenefitWaterId() {
        return this.benefitWaterId;
    }

    public void setBenefitconfigid(Integer value) {
        this.benefitconfigid = value;
    }

    public Integer getBenefitconfigid() {
        return this.benefitconfigid;
    }

    public void setBenefitaccountid(Integer value) {
        this.benefitaccountid = value;
    }

    public Integer getBenefitaccountid() {
        return this.benefitaccountid;
    }

    public void setAgentid(Integer value) {
        this.agentid = value;
    }

    public Integer getAgentid() {
        return this.agentid;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Integer getType() {
        return this.type;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setBenefittime(String value) {
        this.benefittime = value;
    }

    public String getBenefittime() {
        return this.benefittime;
    }

    public void setWatertime(String value) {
        this.watertime = value;
    }

    public String getWatertime() {
        return this.watertime;
    }

    /**
     * This field is declared between methods and has no initializer, so where it sits has no
     * effect on construction.
     */
    private String creationtime;

    public void setFromid(Integer value) {
        this.fromid = value;
    }

    public Integer getFromid() {
        return this.fromid;
    }

    public void setFromtype(Integer value) {
        this.fromtype = value;
    }

    public Integer getFromtype() {
        return this.fromtype;
    }

    /**
     * These two fields are declared after the accessors that use them, which is legal for instance
     * fields referenced from methods.
     */
    private Integer fromid;
    private Integer fromtype;

    public void setCreationtime(String value) {
        this.creationtime = value;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

    private Integer businesstype;

    public void setBusinesstype(Integer value) {
        this.businesstype = value;
    }

    public Integer getBusinesstype() {
        return this.businesstype;
    }

}

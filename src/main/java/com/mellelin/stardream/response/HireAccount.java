/*
 * Holds four values behind setter and getter pairs that pass each value through unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class HireAccount implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer hireAccountId;
    private Integer fromid;
    /**
     * fromid and fromtype are boxed Integers that read null until set.
     */
    private Integer fromtype;
    /**
     * The amount is stored as a String, so parsing, rounding and arithmetic fall to callers.
     */
    private String amount;

    public void setHireAccountId(Integer value) {
        this.hireAccountId = value;
    }

    public Integer getHireAccountId() {
        return this.hireAccountId;
    }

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

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getAmount() {
        return this.amount;
    }

}

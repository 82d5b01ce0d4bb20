/*
 * Holds three values behind setter and getter pairs that return exactly what was stored.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class HireConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer hireConfigId;
    /**
     * ratio and amount are both Strings, so callers parse them before use and handle bad text
     * themselves.
     */
    private String ratio;
    private String amount;

    public void setHireConfigId(Integer value) {
        this.hireConfigId = value;
    }

    public Integer getHireConfigId() {
        return this.hireConfigId;
    }

    public void setRatio(String value) {
        this.ratio = value;
    }

    public String getRatio() {
        return this.ratio;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getAmount() {
        return this.amount;
    }

}

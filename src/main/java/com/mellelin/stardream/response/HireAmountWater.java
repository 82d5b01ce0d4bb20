/*
 * Holds eight values, each stored and returned unchanged through a setter and getter pair. All
 * numeric fields are boxed Integers, so any unset value reads back as null.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class HireAmountWater implements Serializable {
    /**
     * The version is pinned at 1 so older streams stay readable after fields change.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The key field is simply id, accessed by getId and setId.
     */
    private Integer id;
    private Integer hireaccountid;
    private Integer fromid;
    private Integer fromtype;
    /**
     * watertype, businesstype and hiretype are independent fields; nothing here checks that their
     * combination is valid.
     */
    private Integer watertype;
    private Integer businesstype;
    private Integer hiretype;
    /**
     * The amount stays a String, so no numeric parsing or rounding happens in this class.
     */
    private String amount;

    public void setId(Integer value) {
        this.id = value;
    }

    public Integer getId() {
        return this.id;
    }

    public void setHireaccountid(Integer value) {
        this.hireaccountid = value;
    }

    public Integer getHireaccountid() {
        return this.hireaccountid;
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

    public void setWatertype(Integer value) {
        this.watertype = value;
    }

    public Integer getWatertype() {
        return this.watertype;
    }

    public void setBusinesstype(Integer value) {
        this.businesstype = value;
    }

    public Integer getBusinesstype() {
        return this.businesstype;
    }

    public void setHiretype(Integer value) {
        this.hiretype = value;
    }

    public Integer getHiretype() {
        return this.hiretype;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getAmount() {
        return this.amount;
    }

}

package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * Recharge config entry. Its fields match SdiamondConfigBean one for one; the sample shows amount
 * 400 against busiAmount 4000.
 */
public class RechargeBean implements Serializable {


    /**
     * sdiamondConfigId : 2
     * business : 1
     * type : rmb
     * busiType : rmb
     * amount : 400
     * busiAmount : 4000
     * busiMaxAmount : 5000
     * configDescr : 充电之星
     * state : 0
     */

    public String sdiamondConfigId;
    public String business;
    public String type;
    public String busiType;
    public String amount;
    public String busiAmount;
    public String busiMaxAmount;
    public String configDescr;
    public String state;
}

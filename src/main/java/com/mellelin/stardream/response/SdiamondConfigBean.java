/*
 * Holds one config record with the same nine public String fields as RechargeBean, so either class
 * can read the same data.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class SdiamondConfigBean implements Serializable {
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

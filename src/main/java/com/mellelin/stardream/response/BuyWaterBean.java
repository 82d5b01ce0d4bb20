/*
 * Eleven public String fields and no methods, so year, month and number are text and must be
 * parsed by callers before any arithmetic.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class BuyWaterBean implements Serializable {
    public String stardiamondWaterId;
    public String fromid;
    public String fromtype;
    public String businessid;
    public String businesstype;
    public String accountid;
    public String year;
    public String month;
    public String number;
    public String watertype;
    public String creationtime;

}

/*
 * Order record filled by Gson in which amounts, ids and states are all strings, and the first
 * group of fields takes its JSON keys from @SerializedName.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderBean implements Serializable {

    @SerializedName("amount")
    public String amount;
    @SerializedName("payid")
    public String payid;
    @SerializedName("xmbOrderId")
    public String xmbOrderId;
    @SerializedName("requireid")
    public String requireid;
    @SerializedName("requiretype")
    public String requiretype;
    @SerializedName("supplyid")
    public String supplyid;
    @SerializedName("supplytype")
    public String supplytype;
    @SerializedName("dealid")
    public String dealid;
    @SerializedName("dealtype")
    public String dealtype;
    @SerializedName("paystate")
    public String paystate;
    @SerializedName("state")
    public String state;
    @SerializedName("creationtime")
    public String creationtime;
    /**
     * From here on no annotation is given, so Gson uses each field's own name as the JSON key.
     */
    public String payTime;
    public String memberImage;
    public String memberName;
    public String remark;
    public String orderCode;
    /**
     * Nested object that stays null when its key is absent.
     */
    public Annunciate annunciate;
    public String type;

}

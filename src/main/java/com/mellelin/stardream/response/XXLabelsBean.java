/*
 * Holds label-related strings in public fields that callers read and write directly, without
 * accessors or checks.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class XXLabelsBean implements Serializable {

    /**
     * 标签
     */
    public String lableStr;
    /**
     * labelid
     */
    public String labelId;
    /**
     * 企业id
     */
    public String enterpriseBId;
    /**
     * 企业id
     */
    public String enterpriseid;
    public String mate;
    public String price;
    public String state;
}

package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * Public fields only; candown is a primitive int, so it reads 0 when absent.
 */
public class VersionBean  implements Serializable{
    /**
     * xmbVersionId : 00
     * url : string
     * code : string
     * remark : string
     * pubtime : string
     * candown : 0
     */

    public String xmbVersionId;
    public String url;
    public String code;
    public String remark;
    public String pubtime;
    public int candown;
}

/*
 * Organisation verification record with public fields; isAuditor is a boxed Boolean, so it can be
 * null as well as true or false.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class OrganAttention implements Serializable {
    /**
     * Fixed serialization version for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    public Boolean isAuditor;
    public String organAttentionId;
    public String name;
    public String license;
    public String organid;
    public String attentionid;
    public String legalname;
    public String phone;
    public String image1;
    public String image2;
    public String image3;
    public String creationtime;
    public String type;
    public String organcode;
    public String businessrange;
    public String businesstime;
    public String address;
}

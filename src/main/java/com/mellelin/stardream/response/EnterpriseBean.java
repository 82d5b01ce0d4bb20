/*
 * Public-field holder with nested ProvideService and EnterpriseB lists; boxed counts stay null
 * until set, while the two flags start false.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class EnterpriseBean implements Serializable {
    public String name;
    public String image;
    public String price;
    public String worktime;
    public String enterpriseId;
    public String distance;
    public String area;
    public String intro;
    public String phonenum;
    public String businessrange;
    public Integer attentCount;
    public Integer goodCount;
    public Integer topicCount;
    public List<ProvideService> provideServiceList;
    public List<EnterpriseB> labelsList;
    public Integer invites;
    public String address;
    /**
     * isAttention is a boxed Boolean starting at false, so it becomes null only if null is
     * explicitly assigned.
     */
    public Boolean isAttention=false;
    public Integer attentsFrom;
    public String backimage;
    public String content;
    public boolean isCertify=false;
    /**
     * Coordinates are kept as Strings, so callers parse them before computing any distance.
     */
    public String longitude;
    public String latitude;
    public float grade;
}

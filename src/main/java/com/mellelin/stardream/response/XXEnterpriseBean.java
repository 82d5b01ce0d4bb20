/*
 * A read-only organization record. enterpriseId is a String here, unlike the Long in Enterprise,
 * and attentCount and invites are boxed Integers that may be null. isCertify is the only public
 * field, and labelsList holds XXLabelsBean entries.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in organization's own record (admin/enterprise/{id}).
 */
public class XXEnterpriseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String enterpriseId;
    private String name;
    private String image;
    private Integer attentCount;
    private String attentsFrom;
    private Integer invites;
    private List<XXLabelsBean> labelsList;
    public boolean isCertify;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getAttentCount() {
        return attentCount;
    }

    public String getAttentsFrom() {
        return attentsFrom;
    }

    public Integer getInvites() {
        return invites;
    }

    public List<XXLabelsBean> getLabelsList() {
        return labelsList;
    }
}

/*
 * Organization data exposed through getters, apart from the public isAttention flag and
 * labelsList. The id and the two counts are boxed types that may be null, so callers must check
 * them before unboxing. grade and the coordinates are primitives that default to 0.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/**
 * 企业 (organization) as the backend nests it in notices, orders and lists.
 */
public class Enterprise implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long enterpriseId;
    private String name;
    private String image;
    private String distance;
    private float grade;
    private Integer attentCount;
    private Integer topicCount;
    private double latitude;
    private double longitude;
    public boolean isAttention;
    public List<Labels> labelsList;

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDistance() {
        return distance;
    }

    public float getGrade() {
        return grade;
    }

    public Integer getAttentCount() {
        return attentCount;
    }

    public Integer getTopicCount() {
        return topicCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<Labels> getLabelsList() {
        return labelsList;
    }
}

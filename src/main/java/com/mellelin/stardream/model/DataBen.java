/*
 * Groups a list of AudioInfo, a list of AggregationBean and a tab string, each with a plain getter
 * and a setter that stores the given reference as is.
 */
package com.mellelin.stardream.model;

import java.util.List;

public class DataBen {
    private List<AudioInfo> info;
    private List<AggregationBean> aggregation;
    private String tab;

    public List<AudioInfo> getInfo() {
        return info;
    }

    public void setInfo(List<AudioInfo> info) {
        this.info = info;
    }

    public List<AggregationBean> getAggregation() {
        return aggregation;
    }

    public void setAggregation(List<AggregationBean> aggregation) {
        this.aggregation = aggregation;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}

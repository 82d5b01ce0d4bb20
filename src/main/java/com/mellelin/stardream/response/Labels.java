/*
 * Holds a label read through getters; check is the only mutable field, the selection state changed
 * through setCheck. RequirementActivity uses labelsId and name, and childLable holds the nested
 * LabelsBean entries.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/**
 * 标签: a label with its child labels; an organization's label carries its text in lableStr.
 */
public class Labels implements Serializable {

    private static final long serialVersionUID = 1L;
    private String labelsId;
    private String name;
    private String lableStr;
    private List<LabelsBean> childLable;
    private boolean check;

    public String getLabelsId() {
        return labelsId;
    }

    public String getName() {
        return name;
    }

    public String getLableStr() {
        return lableStr;
    }

    public List<LabelsBean> getChildLable() {
        return childLable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

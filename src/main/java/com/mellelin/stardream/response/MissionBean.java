/*
 * Plain task data; amount and maxAmount are Strings, so any progress ratio needs parsing, and
 * finish marks a completed task.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 等级任务: one task of the grade page.
 */
public class MissionBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String name;
    public String amount;
    public String busiType;
    private String maxAmount;
    public boolean finish;

    public String getMaxAmount() {
        return maxAmount;
    }
}

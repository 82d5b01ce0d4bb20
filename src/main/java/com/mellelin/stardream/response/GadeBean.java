/*
 * Public-field holder pairing one member's progress values with a list of MissionBean entries;
 * score and upgrade are primitive ints defaulting to 0.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class GadeBean implements Serializable {
    public String type;
    public int upgrade;//是否已领取奖励
    public int score;//完成程度（百分比）
    public String memberId;
    public String nickname;
    public String level;//当前等级
    public String image;
    public boolean finish;//任务完成情况
    public List<MissionBean> mission;
}

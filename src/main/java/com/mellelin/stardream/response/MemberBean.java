/*
 * Public fields only; level and vip are ints defaulting to 0, and the other fields are Strings
 * that stay null until set.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class MemberBean implements Serializable {
    public String nickname;
    public String score;
    public int level;
    public int vip;
    public String image;
    public String upgrade;
    public String endDate;
}

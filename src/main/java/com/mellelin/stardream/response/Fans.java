/*
 * Eight public fields and no methods; isAttention starts false, and each String, level and grade
 * included, is null until set.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Fans implements Serializable{
    public boolean isAttention;
    public String memberId;
    public String name;
    public String image;
    public String level;
    public String type;
    public String grade;
    public String lable;
}

/*
 * Eight public String fields and no methods; count and time are text, so callers parse them before
 * comparing or summing.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class ImMessageBean implements Serializable {
    public String message;
    public String img;
    public String name;
    public String memberId;
    public String count;
    public String time;
    public String phone;
    public String account;
}

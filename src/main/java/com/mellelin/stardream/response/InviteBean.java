/*
 * Eight public String fields and no methods, so ids, type and state all arrive as text that
 * callers must parse.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class InviteBean implements Serializable {
    public String inviteId;
    public String name;
    public String createTime;
    public String fromid;
    public String toid;
    public String image;
    public String type;
    public String state;
}

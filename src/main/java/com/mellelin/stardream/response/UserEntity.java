package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * One city of the city picker list.
 */
public class UserEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String nick;
    private String mobile;

    public UserEntity(String nick, String mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }
}

/*
 * Stand-in for the Aliyun player's com.aliyun.player.bean.InfoBean, which no registry here serves: a
 * report of the player. The stand-in player reports its play position, in milliseconds.
 */
package com.aliyun.player.bean;

/**
 * Unlike the Aliyun InfoBean, it holds no info code.
 */
public class InfoBean {

    private long extraValue;

    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }

    public long getExtraValue() {
        return extraValue;
    }
}

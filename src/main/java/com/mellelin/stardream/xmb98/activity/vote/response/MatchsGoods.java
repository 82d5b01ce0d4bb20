/*
 * Read-only holder for one prize's name, image and link; no code here sets the fields, so any of
 * them may be null.
 */
package com.mellelin.stardream.xmb98.activity.vote.response;

import java.io.Serializable;

/**
 * 奖品: one prize of a match.
 */
public class MatchsGoods implements Serializable {

    private static final long serialVersionUID = 1L;
    private String goodsName;
    private String goodsImage;
    private String goodsUrl;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }
}

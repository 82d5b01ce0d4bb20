/*
 * Two public fields, the award text and its image, and no logic.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 获奖经历: one award of an artist intro.
 */
public class ArtistAwardsBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String content;
    public String image;
}

/*
 * Three public fields, the artist id, the nickname and the image, and no logic.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * The artist that the post page recommends (artRec) or shows as new (artNew).
 */
public class ArtRecBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String artistid;
    public String nickname;
    public String image;
}

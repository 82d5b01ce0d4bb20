/*
 * Plain public-field data with a fixed serial version id and no logic.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 相册: one photo of an artist's album; isSelect is the screen's own selection mark.
 */
public class AlbumBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String personalPhotoId;
    public String artistid;
    public String image;
    public boolean isSelect;
}

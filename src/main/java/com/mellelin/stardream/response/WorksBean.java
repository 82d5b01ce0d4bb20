/*
 * Groups three public lists of AlbumBean, VedioBean and MusicBean entries for Gson mapping.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorksBean implements Serializable {

    @SerializedName("album")
    public List<AlbumBean> album;
    @SerializedName("vedio")
    public List<VedioBean> vedio;
    @SerializedName("music")
    public List<MusicBean> music;

}

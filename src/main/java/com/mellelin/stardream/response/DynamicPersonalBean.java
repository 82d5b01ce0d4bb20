/*
 * Gson-mapped holder combining text, counters, six separate image fields, a nested Artist and a
 * list of ArtistB. Annotated fields take their JSON keys from @SerializedName. isLike and vedio
 * have no annotation, so their keys follow Gson's naming policy.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DynamicPersonalBean implements Serializable{
    private static final long serialVersionUID = 1L;

    @SerializedName("personalNewsId")
    public String personalNewsId;
    @SerializedName("resourceid")
    public String resourceid;
    @SerializedName("resourcetype")
    public String resourcetype;
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("likes")
    public String likes;
    /**
     * forwards and appraise start as "0", so a payload that omits them leaves zero text instead of
     * null; likes has no default and stays null.
     */
    @SerializedName("forwards")
    public String forwards="0";
    @SerializedName("appraise")
    public String appraise="0";
    @SerializedName("popularity")
    public String popularity;
    @SerializedName("image1")
    public String image1;
    @SerializedName("image2")
    public String image2;
    @SerializedName("image3")
    public String image3;
    @SerializedName("image4")
    public String image4;
    @SerializedName("image5")
    public String image5;
    @SerializedName("image6")
    public String image6;
    @SerializedName("labelid")
    public String labelid;
    @SerializedName("artistid")
    public String artistid;
    @SerializedName("timeMark")
    public String timeMark;
    @SerializedName("creationtime")
    public String creationtime;
    @SerializedName("shields")
    public String shields;
    @SerializedName("auditstate")
    public String auditstate;
    @SerializedName("auditor")
    public String auditor;
    @SerializedName("artist")
    public Artist artist;
    @SerializedName("isAttention")
    public boolean isAttention;
    /**
     * attention is a primitive int starting at 0 and isAttention a primitive boolean starting
     * false, so an absent key can't be told apart from an explicit zero or false.
     */
    @SerializedName("attention")
    public int attention=0;
    @SerializedName("artistB")
    public List<ArtistB> artistB;

    public boolean isLike;
    public String vedio;
}

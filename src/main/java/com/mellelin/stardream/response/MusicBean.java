/*
 * Music work record filled by Gson from JSON; every field is a String, so counts such as likes or
 * popularity arrive as text and must be parsed by callers.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MusicBean implements Serializable {

    @SerializedName("personalWorksId")
    public String personalWorksId;
    @SerializedName("artistid")
    public String artistid;
    @SerializedName("resourceid")
    public String resourceid;
    @SerializedName("resourcetype")
    public String resourcetype;
    @SerializedName("worktype")
    public String worktype;
    @SerializedName("popularity")
    public String popularity;
    @SerializedName("likes")
    public String likes;
    @SerializedName("coverImage")
    public String coverImage;
    @SerializedName("forwards")
    public String forwards;
    @SerializedName("appraise")
    public String appraise;
    @SerializedName("auditstate")
    public String auditstate;
    /**
     * Matches the JSON key exactly as spelled here, aduitor.
     */
    @SerializedName("aduitor")
    public String aduitor;
    @SerializedName("state")
    public String state;
    @SerializedName("creationtime")
    public String creationtime;
    public String playNum;
}

/*
 * Gson-mapped holder of sixteen public String fields, each tied to a JSON key by @SerializedName.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoverImagesBean implements Serializable{

    /**
     * Each annotation fixes the JSON key, so renaming a Java field leaves the wire format
     * unchanged, while changing the annotated text breaks matching with existing JSON.
     */
    @SerializedName("posterId")
    public String posterId;
    @SerializedName("resourceid")
    public String resourceid;
    @SerializedName("resourcetype")
    public String resourcetype;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * Counts such as popularity, likes and forwards arrive as strings, so callers parse them
     * before doing arithmetic.
     */
    @SerializedName("popularity")
    public String popularity;
    @SerializedName("likes")
    public String likes;
    @SerializedName("forwards")
    public String forwards;
    @SerializedName("appraise")
    public String appraise;
    @SerializedName("image")
    public String image;
    @SerializedName("music")
    public String music;
    @SerializedName("marktags")
    public String marktags;
    @SerializedName("artistid")
    public String artistid;
    @SerializedName("creationtime")
    public String creationtime;
    @SerializedName("auditstate")
    public String auditstate;
    @SerializedName("auditor")
    public String auditor;
}

/*
 * Notice record filled by Gson, each @SerializedName naming the JSON key for the String field
 * below; times such as showstart and showend are kept as unparsed text.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：公告
 */

public class NoticeBean implements Serializable {

    /**
     * Kept as a String, so numeric ids arrive as text.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("image")
    public String image;
    @SerializedName("publisher")
    public String publisher;
    @SerializedName("showstart")
    public String showstart;
    @SerializedName("showend")
    public String showend;
    @SerializedName("creationtime")
    public String creationtime;
    @SerializedName("auditor")
    public String auditor;
    @SerializedName("audittime")
    public String audittime;
}

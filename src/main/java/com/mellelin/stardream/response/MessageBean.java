/*
 * Message record filled by Gson, where each @SerializedName gives the JSON key that fills the
 * public String field below it.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageBean implements Serializable {

    @SerializedName("messageId")
    public String messageId;
    @SerializedName("type")
    public String type;
    /**
     * The JSON key "artistId" fills the field named artistName, so renaming the field must keep
     * this key.
     */
    @SerializedName("artistId")
    public String artistName;
    @SerializedName("message")
    public String message;
    @SerializedName("state")
    public String state;
    @SerializedName("image")
    public String image;
    @SerializedName("showstart")
    public String showstart;
    @SerializedName("guidetype")
    public String guidetype;
    @SerializedName("name")
    public String name;
    @SerializedName("position")
    public String position;
}

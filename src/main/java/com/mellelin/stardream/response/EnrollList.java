/*
 * Six private String fields with Gson key names and no accessors, so only reflection-based mapping
 * such as Gson can fill or read them.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnrollList implements Serializable{

    @SerializedName("annunciateEnrollId")
    private String annunciateEnrollId;
    @SerializedName("annunciateid")
    private String annunciateid;
    @SerializedName("state")
    private String state;
    @SerializedName("creationtime")
    private String creationtime;
    @SerializedName("artistD")
    private String artistD;
    @SerializedName("image")
    private String image;
}

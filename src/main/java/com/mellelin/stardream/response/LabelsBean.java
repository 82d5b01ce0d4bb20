/*
 * Gson-mapped holder of seven public String fields, each bound to a JSON key by @SerializedName,
 * so renaming a Java field keeps the key; parentid and labelLevel stay text.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelsBean implements Serializable{

    @SerializedName("labelsId")
    public String labelsId;
    @SerializedName("name")
    public String name;
    @SerializedName("parentid")
    public String parentid;
    @SerializedName("type")
    public String type;
    @SerializedName("state")
    public String state;
    @SerializedName("creationtime")
    public String creationtime;
    @SerializedName("labelLevel")
    public String labelLevel;
}

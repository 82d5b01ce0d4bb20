/*
 * Gson-mapped holder of three typed lists, each bound to its own JSON key; an absent key leaves
 * that list null.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IntroBean implements Serializable{
    @SerializedName("intro1")
    public List<Intro1Bean> intro1;
    @SerializedName("intro2")
    public List<Intro2Bean> intro2;
    @SerializedName("intro3")
    public List<Intro3Bean> intro3;
}

/*
 * Receives a user profile from JSON through Gson. Each @SerializedName maps a JSON key to a public
 * field, and fields without it, such as grade, the easemob fields and money, are matched by their
 * own names. Every scalar is a String, so numeric values like age or price arrive as text and
 * callers must parse them. There is no logic, and a key that is absent from the JSON leaves its
 * field null.
 */
package com.mellelin.stardream.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileBean implements Serializable{

    /**
     * userid : 2
     * nickname : nickname2
     * sex : 1
     * age : 333
     * area : 1
     * high : null
     * weight : null
     * invites : null
     * status : 1
     * birthday : 333
     * state : null
     * price : 0
     * bodysize : null
     * label : null
     * detail : null
     * language : null
     * phone : 2
     * artistid : 2
     */

    @SerializedName("userid")
    public String userid;
    @SerializedName("phonenum")
    public String phonenum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("image")
    public String image;
    @SerializedName("sex")
    public String sex;
    @SerializedName("age")
    public String age;
    @SerializedName("area")
    public String area;
    @SerializedName("high")
    public String high;
    @SerializedName("weight")
    public String weight;
    @SerializedName("invites")
    public String invites;
    @SerializedName("status")
    public String status;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("state")
    public String state;
    @SerializedName("price")
    public String price;
    @SerializedName("bodysize")
    public String bodysize;
    @SerializedName("label")
    public String label;
    @SerializedName("detail")
    public String detail;
    @SerializedName("language")
    public String language;
    @SerializedName("phone")
    public String phone;
    @SerializedName("artistid")
    public String artistid;
    @SerializedName("backimg")
    public String backimg;
    @SerializedName("coverImage")
    public String coverImage;
    public String grade;
    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("artistBList")
    public List<ArtistB> artistBList;
    /**
     * With no annotation, the JSON key must be literally isCertify or isAttention. If the key is
     * absent, these primitive booleans stay false.
     */
    public boolean isCertify;//是否认证艺人
    public boolean isAttention;//是否关注
    @SerializedName("attentsFrom")
    public String attentsFrom;
    @SerializedName("attentsTo")
    public String attentsTo;
    @SerializedName("memberLevel")
    public String memberLevel;//是否是铜牌会员
    @SerializedName("memberVip")
    public String memberVip;//是否是铜牌会员
    @SerializedName("vipEndDate")
    public String vipEndDate;

    /**
     * These fields are read by field name alone, so renaming one changes the JSON key it reads.
     */
    public String easemobName;
    public String easemobId;
    public String easemobPassword;
    public String money;

}

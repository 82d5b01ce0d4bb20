package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * Public fields only; any of them, including artist and enterprise, may be null.
 */
public class XXAnnunciateArtistListBean implements Serializable {

    /**
     * 邀约艺人id
     */
    public String annunciateArtistId;
    /**
     * 邀约id
     */
    public String annunciateid;
    /**
     * ARTISTLABID
     */
    public String artistlabid;
    /**
     * 要求
     */
    public String requires;
    /**
     * 性别
     */
    public String sex;
    /**
     * Strings with no parsing or checks here.
     */
    public String hire;
    public String state;
    public String labelStr;
    public String creationtime;

    /**
     * 艺人实体
     */
    public Artist artist;


    /**
     *企业实体
     */

    public Enterprise enterprise;

}

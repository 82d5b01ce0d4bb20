/*
 * Describes one enrollment of an artist in a notice: its ids, its state, and the nested artist and
 * organization. It has plain public fields and no methods.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * All fields are public Strings except artist, which may be null.
 */
public class AnnunciateEnroll implements Serializable {

    public String annunciateEnrollId;
    public String annArtistId;
    public String annunciateid;
    public String annArtist;
    public String artistD;
    public String state;

    /**
     * 艺人实体
     */
    public Artist artist;

    /**
     *企业实体
     */
    public Enterprise enterprise;



}

/*
 * Read-only holder for one match player's data; no constructor or setter here sets its fields, so
 * each is filled from outside or stays null.
 */
package com.mellelin.stardream.xmb98.activity.vote.response;

import java.io.Serializable;

/**
 * 参赛者: one player of a match, with the video entered and its votes.
 */
public class MatchPlayer implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed types, so each value can be null when absent.
     */
    private Long matchId;
    private Long userId;
    private String username;
    private String userLogo;
    private String coverImage;
    private Long personalVedioId;
    private Long num;
    private Integer rank;

    public Long getMatchId() {
        return matchId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public Long getPersonalVedioId() {
        return personalVedioId;
    }

    public Long getNum() {
        return num;
    }

    public Integer getRank() {
        return rank;
    }
}

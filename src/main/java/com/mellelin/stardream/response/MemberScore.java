/*
 * Serializable record of one member's score: three nullable Integer fields, each reached only
 * through a plain getter and setter that store or return the value unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class MemberScore implements Serializable {
    /**
     * Fixed at 1, so Java serialization uses this value instead of one computed from the fields.
     */
    private static final long serialVersionUID = 1L;
    private Integer memberScoreId;
    private Integer memberid;
    private Integer score;
    public void setMemberScoreId(Integer memberScoreId) {
        this.memberScoreId = memberScoreId;
    }

    public Integer getMemberScoreId() {
        return this.memberScoreId;
    }
    public void setMemberid(Integer memberid) {
        this.memberid = memberid;
    }

    public Integer getMemberid() {
        return this.memberid;
    }
    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getScore() {
        return this.score;
    }
}

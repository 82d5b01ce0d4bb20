/*
 * Carries one score ledger entry as a serializable record: two ids, a type code, a score amount
 * and a creation time, each behind a plain getter and setter with no validation.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class MemberScoreWater implements Serializable {
    /**
     * Explicit version 1, so Java serialization uses this value instead of one computed from the
     * field layout.
     */
    private static final long serialVersionUID = 1L;
    private Integer memberScoreWaterId;
    private Integer accountid;
    private Integer userid;
    private Integer type;
    private Integer score;
    /**
     * Kept as text rather than a date type; no format is parsed or checked here.
     */
    private String creationtime;
    public void setMemberScoreWaterId(Integer memberScoreWaterId) {
        this.memberScoreWaterId = memberScoreWaterId;
    }

    public Integer getMemberScoreWaterId() {
        return this.memberScoreWaterId;
    }
    public void setAccountid(Integer accountid) {
        this.accountid = accountid;
    }

    public Integer getAccountid() {
        return this.accountid;
    }
    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getUserid() {
        return this.userid;
    }
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return this.type;
    }
    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getScore() {
        return this.score;
    }
    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }
}

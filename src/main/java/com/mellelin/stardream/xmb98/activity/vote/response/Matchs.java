/*
 * Plain serializable holder for one match as the vote screens receive it. It keeps titles, share
 * texts, cover images, the sign-up and vote windows, counts, cost, the host and the player ids,
 * and a list of prize entries. Every accessor only reads or writes its field, with no checks,
 * parsing or conversion. All numbers are boxed types, so a value that was never set stays null
 * rather than zero. Dates are kept as strings, so any ordering or formatting rules belong to
 * whoever fills or reads them.
 */
package com.mellelin.stardream.xmb98.activity.vote.response;

import java.io.Serializable;

public class Matchs implements Serializable {
    /**
     * Fixed at 1, so an older serialized form still loads after fields are added, and the new
     * fields come back as null. Changing this value makes earlier serialized instances fail to
     * load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so callers must null-check before unboxing; a missing id reads as null, not 0.
     */
    private Long id;
    private String title;
    /**
     * Kept apart from coverImage; nothing here derives one from the other or falls back between
     * them.
     */
    private String coverRantImage;
    private String coverImage;

    public String getCoverRantImage() {
        return coverRantImage;
    }

    public void setCoverRantImage(String coverRantImage) {
        this.coverRantImage = coverRantImage;
    }

    /**
     * 参赛的分享标题
     */
    private String forwardsTitle;
    /**
     * 参赛的分享简介
     */
    private String forwardsDescription;
    public String getForwardsTitle() {
        return forwardsTitle;
    }

    public void setForwardsTitle(String forwardsTitle) {
        this.forwardsTitle = forwardsTitle;
    }

    public String getForwardsDescription() {
        return forwardsDescription;
    }

    public void setForwardsDescription(String forwardsDescription) {
        this.forwardsDescription = forwardsDescription;
    }

    /**
     * 投票数目
     */
    private java.lang.Long voteNum;

    /**
     * Returns null, not 0, when no vote count was set, so unboxing it directly can throw.
     */
    public java.lang.Long getVoteNum() {
        return this.voteNum;
    }

    public void setVoteNum(java.lang.Long voteNum) {
        this.voteNum = voteNum;
    }
    /**
     * 作品数目
     */
    private java.lang.Long workCount;

    public java.lang.Long getWorkCount() {
        return this.workCount;
    }

    public void setWorkCount(java.lang.Long workCount) {
        this.workCount = workCount;
    }
    /**
     * List<奖品集>
     */
    private java.util.List<MatchsGoods> matchsGoods;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public java.util.List<MatchsGoods> getMatchsGoods() {
        return this.matchsGoods;
    }

    /**
     * Stores the given list reference as it is, null included, without copying it.
     */
    public void setMatchsGoods(java.util.List<MatchsGoods> matchsGoods) {
        this.matchsGoods = matchsGoods;
    }
    /**
     * 主键Id
     */
    public void setId(java.lang.Long value) {
        this.id = value;
    }

    public java.lang.Long getId() {
        return this.id;
    }
    /**
     * 活动标题
     */
    public void setTitle(java.lang.String value) {
        this.title = value;
    }

    public java.lang.String getTitle() {
        return this.title;
    }
    /**
     * 开始报名时间
     */
    private java.lang.String beginSignDate;

    /**
     * Stores the raw string with no parsing, and nothing here checks that sign-up begins before it
     * ends or before voting.
     */
    public void setBeginSignDate(java.lang.String value) {
        this.beginSignDate = value;
    }

    public java.lang.String getBeginSignDate() {
        return this.beginSignDate;
    }
    /**
     * 结束报名时间
     */
    private java.lang.String endSignDate;

    public void setEndSignDate(java.lang.String value) {
        this.endSignDate = value;
    }

    public java.lang.String getEndSignDate() {
        return this.endSignDate;
    }
    /**
     * 开始投票时间
     */
    private java.lang.String beginVoteDate;

    public void setBeginVoteDate(java.lang.String value) {
        this.beginVoteDate = value;
    }

    public java.lang.String getBeginVoteDate() {
        return this.beginVoteDate;
    }
    /**
     * 结束投票时间
     */
    private java.lang.String endVoteDate;

    public void setEndVoteDate(java.lang.String value) {
        this.endVoteDate = value;
    }

    public java.lang.String getEndVoteDate() {
        return this.endVoteDate;
    }
    /**
     * 标题打印
     */
    private java.lang.Integer titleShow;

    /**
     * Integer flag with no range check; any value, or null, is accepted.
     */
    public void setTitleShow(java.lang.Integer value) {
        this.titleShow = value;
    }

    public java.lang.Integer getTitleShow() {
        return this.titleShow;
    }

    private java.lang.Integer approval;

    /**
     * No range check; null and any integer are stored as given.
     */
    public void setApproval(java.lang.Integer value) {
        this.approval = value;
    }

    public java.lang.Integer getApproval() {
        return this.approval;
    }
    /**
     * 主办房(品牌)Id
     */
    private java.lang.Long approvalid;

    public void setApprovalid(java.lang.Long value) {
        this.approvalid = value;
    }

    public java.lang.Long getApprovalid() {
        return this.approvalid;
    }
    /**
     * 主办房(品牌)名称
     */
    private java.lang.String approvalname;

    public void setApprovalname(java.lang.String value) {
        this.approvalname = value;
    }

    public java.lang.String getApprovalname() {
        return this.approvalname;
    }
    /**
     * 费用
     */
    private java.lang.Long costPrice;

    /**
     * Long with no unit or sign check in this class; a negative value is stored as is.
     */
    public void setCostPrice(java.lang.Long value) {
        this.costPrice = value;
    }

    public java.lang.Long getCostPrice() {
        return this.costPrice;
    }
    /**
     * remarks
     */
    private java.lang.String remarks;

    public void setRemarks(java.lang.String value) {
        this.remarks = value;
    }

    public java.lang.String getRemarks() {
        return this.remarks;
    }
    /**
     * 创建时间
     */
    private java.lang.String createTime;

    /**
     * Kept as an unparsed string like the other dates.
     */
    public void setCreateTime(java.lang.String value) {
        this.createTime = value;
    }

    public java.lang.String getCreateTime() {
        return this.createTime;
    }

    private java.lang.Integer branch;

    public void setBranch(java.lang.Integer value) {
        this.branch = value;
    }

    public java.lang.Integer getBranch() {
        return this.branch;
    }
    /**
     * 门店ID
     */
    private java.lang.Long host;

    public void setHost(java.lang.Long value) {
        this.host = value;
    }

    public java.lang.Long getHost() {
        return this.host;
    }
    /**
     * 用户Id
     */
    private java.lang.Long player;

    public void setPlayer(java.lang.Long value) {
        this.player = value;
    }

    public java.lang.Long getPlayer() {
        return this.player;
    }
    /**
     * 总点击数
     */
    private java.lang.Long hit;

    /**
     * Plain setter; nothing here counts hits, so the value is whatever the caller supplies.
     */
    public void setHit(java.lang.Long value) {
        this.hit = value;
    }

    public java.lang.Long getHit() {
        return this.hit;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}

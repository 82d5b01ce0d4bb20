/*
 * Holds one entry's data with plain accessors, mostly Strings. Also included are an int
 * resourcetype, two boolean flags and a nested Artist. Each getter returns its field and each
 * setter overwrites it, with no validation or derived values. Unlike most beans in this package,
 * it does not implement Serializable. Field declarations are spread between the methods, so the
 * full set is found only by reading the whole class.
 */
package com.mellelin.stardream.response;

public class VedioBean {

    private String personalVedioId;
    private String artistid;
    private String resourceid;
    /**
     * resourcetype is a primitive int, so it can never be null and reads 0 until set; a 0 cannot
     * be told apart from a value that was never assigned.
     */
    private int resourcetype;
    private String author;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title and author are declared apart from the other fields, but they are handled the same
     * way.
     */
    private String title;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private String worktype;
    private String popularity;
    private String likes;
    private String forwards;
    private String appraise;
    private String auditstate;
    private String aduitor;
    private String state;

    public String getPersonalVedioId() {
        return personalVedioId;
    }

    public void setPersonalVedioId(String personalVedioId) {
        this.personalVedioId = personalVedioId;
    }

    public String getArtistid() {
        return artistid;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public int getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(int resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getForwards() {
        return forwards;
    }

    public void setForwards(String forwards) {
        this.forwards = forwards;
    }

    public String getAppraise() {
        return appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getAduitor() {
        return aduitor;
    }

    public void setAduitor(String aduitor) {
        this.aduitor = aduitor;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    private String creationtime;
    private String coverImage;
    private String vedio;
    /**
     * playNum is text like the other counters, so callers must parse it before doing any
     * arithmetic.
     */
    private String playNum;
    /**
     * Both flags default to false. Their accessors are isSelect/setSelect and isLike/setLike, so
     * frameworks that use JavaBean accessors see the properties select and like. Field-based
     * mappers such as Gson instead see the field names isSelect and isLike.
     */
    private boolean isSelect;
    private boolean isLike;

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    /**
     * recommendId is a separate String id with its own accessors, and it is independent of
     * personalVedioId.
     */
    private String recommendId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    /**
     * artist holds a reference to the Artist object, not a copy, so changes made through the
     * returned object are visible through this bean.
     */
    private Artist artist;
    private String nickname;
    private String label;
    private String details;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    private String resourceUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }
}

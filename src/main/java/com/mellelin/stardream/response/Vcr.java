/*
 * Holds one serializable record in thirteen String fields with plain accessors that store and
 * return values unchanged. Ids, counters and the audit state are all text, so nothing here parses,
 * compares or totals them. resourceUrl and coverImage have their accessors placed first, but they
 * behave the same as the rest.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Vcr implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * vcrId and artistid are Strings here, while other beans in this package hold artistid as an
     * Integer, so comparing them across beans needs an explicit conversion.
     */
    private String vcrId;
    private String artistid;
    private String resourceid;
    private String resourcetype;
    private String auditstate;
    /**
     * likes, popularity and forwards are stored as text, so a caller that sorts or adds them must
     * parse them first and handle null or non-numeric values.
     */
    private String likes;
    private String popularity;
    private String forwards;
    private String appraise;
    private String creationtime;
    private String auditor;
    private String coverImage;
    private String resourceUrl;

    /**
     * Returns whatever string was last set, or null if it was never set; no URL form is checked.
     */
    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setVcrId(String vcrId){
        this.vcrId = vcrId;
    }

    public String getVcrId(){
        return this.vcrId;
    }

    public void setArtistid(String artistid){
        this.artistid = artistid;
    }

    public String getArtistid(){
        return this.artistid;
    }

    public void setResourceid(String resourceid){
        this.resourceid = resourceid;
    }

    public String getResourceid(){
        return this.resourceid;
    }

    public void setResourcetype(String resourcetype){
        this.resourcetype = resourcetype;
    }

    public String getResourcetype(){
        return this.resourcetype;
    }

    public void setAuditstate(String auditstate){
        this.auditstate = auditstate;
    }

    public String getAuditstate(){
        return this.auditstate;
    }

    public void setLikes(String likes){
        this.likes = likes;
    }

    public String getLikes(){
        return this.likes;
    }

    public void setPopularity(String popularity){
        this.popularity = popularity;
    }

    public String getPopularity(){
        return this.popularity;
    }

    public void setForwards(String forwards){
        this.forwards = forwards;
    }

    public String getForwards(){
        return this.forwards;
    }

    public void setAppraise(String appraise){
        this.appraise = appraise;
    }

    public String getAppraise(){
        return this.appraise;
    }

    public void setCreationtime(String creationtime){
        this.creationtime = creationtime;
    }

    public String getCreationtime(){
        return this.creationtime;
    }

    public void setAuditor(String auditor){
        this.auditor = auditor;
    }

    public String getAuditor(){
        return this.auditor;
    }

}

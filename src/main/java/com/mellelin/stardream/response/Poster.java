/*
 * Carries one poster or recommendation record as a serializable bean. Private fields hold the
 * data, and each has its own setter and getter that store and return the value with no checks or
 * conversion. No method depends on another, so fields may be set in any order, and a field that is
 * never set stays null.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Poster implements Serializable{

	/**
	 * 海报或者推荐
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The Integer fields are boxed, so an unset value is null rather than 0 and must be checked
	 * before it is unboxed.
	 */
	private Integer posterId; //海报主键
	private String image;	//	海报图片地址
	private Integer artistid;//	艺人ID
	private Integer resourceid;//	资源id
	/**
	 * The setter accepts any Integer, so codes outside the listed 1 to 4 are stored as given.
	 */
	private Integer resourcetype;//	资源类型：1音频，2视频，3图片，4发表
	private Integer auditstate;	//审核状态：1是待审批，2是通过，3是驳回
	private Integer likes;	//点赞数
	private Integer popularity;//	人气指数
	private Integer forwards;//	转发数
	private Integer appraise;//	好评数
	/**
	 * Times are kept as text in whatever format they were set with; nothing here parses or
	 * compares them.
	 */
	private String creationtime;//	创建时间
	private String auditor;//	审核人
	private String title;//	标题
	private String content;//	文章内容
	private String music;//	音乐
	private String marktags;//	标签
	/**
	 * Unlike the other fields, this one is public, starts as false and has no accessor. It is not
	 * transient, so it is written out with the rest when the object is serialized.
	 */
	public Boolean isSelect = false;
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setPosterId(Integer posterId){
		this.posterId = posterId;
	}
	public Integer getPosterId(){
		return this.posterId;
	}

	public void setArtistid(Integer artistid){
		this.artistid = artistid;
	}
	public Integer getArtistid(){
		return this.artistid;
	}

	public void setResourceid(Integer resourceid){
		this.resourceid = resourceid;
	}
	public Integer getResourceid(){
		return this.resourceid;
	}

	public void setResourcetype(Integer resourcetype){
		this.resourcetype = resourcetype;
	}
	public Integer getResourcetype(){
		return this.resourcetype;
	}

	public void setAuditstate(Integer auditstate){
		this.auditstate = auditstate;
	}
	public Integer getAuditstate(){
		return this.auditstate;
	}

	public void setLikes(Integer likes){
		this.likes = likes;
	}
	public Integer getLikes(){
		return this.likes;
	}

	public void setPopularity(Integer popularity){
		this.popularity = popularity;
	}
	public Integer getPopularity(){
		return this.popularity;
	}

	public void setForwards(Integer forwards){
		this.forwards = forwards;
	}
	public Integer getForwards(){
		return this.forwards;
	}

	public void setAppraise(Integer appraise){
		this.appraise = appraise;
	}
	public Integer getAppraise(){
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

	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return this.title;
	}

	public void setContent(String content){
		this.content = content;
	}
	public String getContent(){
		return this.content;
	}

	public void setMusic(String music){
		this.music = music;
	}
	public String getMusic(){
		return this.music;
	}

	public void setMarktags(String marktags){
		this.marktags = marktags;
	}
	public String getMarktags(){
		return this.marktags;
	}

}

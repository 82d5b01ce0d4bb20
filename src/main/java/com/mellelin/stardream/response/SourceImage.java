/*
 * Describes one stored image file and the body that uses it, as a serializable bean whose setters
 * and getters pass values through unchanged. bodytype here lists three owner kinds, where the
 * audio and video beans list two. Code that switches on bodytype must therefore cover the extra
 * case.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class SourceImage implements Serializable{

	/**
	 * 媒体图片实体类
	 */
	private static final long serialVersionUID = 1L;
	private Integer sourceImageId;	//表主键自动增长
	private String  url;			//	URL地址
	private Integer bodyid;			//	主体ID(发表ID，留言ID)
	private Integer bodytype;		//	主体类型(1=发表，2=留言，3=评论)
	/**
	 * Stored as given; no method here changes it.
	 */
	private Integer citations;			//引用次数
	private Integer state;			//	状态
	/**
	 * Creation time is kept as text and is not parsed.
	 */
	private String  creationtime;	//	创建时间
	private String  filetype;		//	文件类型
	/**
	 * A boxed Integer, so a missing size is null, and the largest size it can hold is 2147483647.
	 */
	private Integer filesize;		//	文件大小
	private String  filename;		//文件名称
	
	public void setSourceImageId(Integer sourceImageId){
		this.sourceImageId = sourceImageId;
	}
	public Integer getSourceImageId(){
		return this.sourceImageId;
	}
	
	public void setBodyid(Integer bodyid){
		this.bodyid = bodyid;
	}
	public Integer getBodyid(){
		return this.bodyid;
	}
	
	public void setBodytype(Integer bodytype){
		this.bodytype = bodytype;
	}
	public Integer getBodytype(){
		return this.bodytype;
	}
	
	public void setUrl(String url){
		this.url = url;
	}
	public String getUrl(){
		return this.url;
	}
	
	public void setCitations(Integer citations){
		this.citations = citations;
	}
	public Integer getCitations(){
		return this.citations;
	}
	
	public void setState(Integer state){
		this.state = state;
	}
	public Integer getState(){
		return this.state;
	}
	
	public void setCreationtime(String creationtime){
		this.creationtime = creationtime;
	}
	public String getCreationtime(){
		return this.creationtime;
	}
	
	public void setFiletype(String filetype){
		this.filetype = filetype;
	}
	public String getFiletype(){
		return this.filetype;
	}
	
	public void setFilesize(Integer filesize){
		this.filesize = filesize;
	}
	public Integer getFilesize(){
		return this.filesize;
	}
	
	public void setFilename(String filename){
		this.filename = filename;
	}
	public String getFilename(){
		return this.filename;
	}
	
}

/*
 * Describes one stored video file and its owning body as a serializable bean. Each setter and
 * getter passes its value through unchanged, and no method reads any other field.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

//视频实体类
public class SourceVideo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * All ids are boxed Integers, so an unset id is null and must be checked before it is unboxed.
     */
    private Integer sourceVideoId;        //表主键
    private String url;            //URL地址
    /**
     * bodyid alone is ambiguous and identifies the owner only together with bodytype.
     */
    private Integer bodyid;            //主体ID(发表ID，留言ID)
    private Integer bodytype;        //主体类型(1=发表（回复不存音频），2=留言)
    /**
     * Stored as given; nothing here counts references or stops the value from going below zero.
     */
    private Integer citations;        //引用次数
    private Integer state;            //状态
    /**
     * Kept as text in the format it was set with.
     */
    private String creationtime;        //创建时间
    private String filetype;        //文件类型
    /**
     * Limited to Integer.MAX_VALUE, 2147483647, so a larger size cannot be stored in this field.
     */
    private Integer filesize;        //文件大小
    private String filename;        //文件名称

    public void setSourceVideoId(Integer sourceVideoId) {
        this.sourceVideoId = sourceVideoId;
    }

    public Integer getSourceVideoId() {
        return this.sourceVideoId;
    }

    public void setBodyid(Integer bodyid) {
        this.bodyid = bodyid;
    }

    public Integer getBodyid() {
        return this.bodyid;
    }

    public void setBodytype(Integer bodytype) {
        this.bodytype = bodytype;
    }

    public Integer getBodytype() {
        return this.bodytype;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCitations(Integer citations) {
        this.citations = citations;
    }

    public Integer getCitations() {
        return this.citations;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return this.state;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFiletype() {
        return this.filetype;
    }

    public void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }

    public Integer getFilesize() {
        return this.filesize;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return this.filename;
    }
}

/*
 * Holds one system notice, with its display window, publisher and audit details, as a serializable
 * bean. Each field has a setter and getter that store and return it unchanged. None of them checks
 * that showstart comes before showend or that any audit data is present.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class SysNotice implements Serializable {

    /**
     * 系统通知
     */
    private static final long serialVersionUID = 1L;
    /**
     * The key is a boxed Integer, so an unset key reads as null.
     */
    private Integer id;        //主键ID
    private String title;            //通知标题
    private String content;            //通知内容
    /**
     * showstart and showend are text, so deciding whether a notice is currently shown means
     * parsing both in one shared format, which this class does not enforce.
     */
    private String showstart;            //生效开始时间
    private String showend;            //生效结束时间
    private String publisher;            //发布人
    private String creationtime;            //创建日期
    /**
     * auditor and audittime are independent, so either can be set without the other.
     */
    private String auditor;            //审核人
    private String audittime;            //审核时间

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setShowstart(String showstart) {
        this.showstart = showstart;
    }

    public String getShowstart() {
        return this.showstart;
    }

    public void setShowend(String showend) {
        this.showend = showend;
    }

    public String getShowend() {
        return this.showend;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditor() {
        return this.auditor;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getAudittime() {
        return this.audittime;
    }

}

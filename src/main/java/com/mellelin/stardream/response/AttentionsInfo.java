/*
 * Holds seven values in private fields, each written and read through a setter and getter pair
 * that stores and returns it unchanged, with no checks or conversion.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class AttentionsInfo implements Serializable {
    /**
     * Pinning the serialization version at 1 lets a stream written before a field was added or
     * removed still deserialize; fields missing from the stream come back null instead of failing
     * on a version mismatch.
     */
    private static final long serialVersionUID = 1L;
    private Integer attentionsInfoId;
    private Integer type;
    private Integer fromid;
    private Integer state;
    /**
     * Times are kept as raw strings, so no format is enforced here and callers must parse them.
     */
    private String attentiontime;
    private String auditor;
    private String audittime;

    public void setAttentionsInfoId(Integer value) {
        this.attentionsInfoId = value;
    }

    public Integer getAttentionsInfoId() {
        return this.attentionsInfoId;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Integer getType() {
        return this.type;
    }

    public void setFromid(Integer value) {
        this.fromid = value;
    }

    public Integer getFromid() {
        return this.fromid;
    }

    public void setState(Integer value) {
        this.state = value;
    }

    public Integer getState() {
        return this.state;
    }

    public void setAttentiontime(String value) {
        this.attentiontime = value;
    }

    public String getAttentiontime() {
        return this.attentiontime;
    }

    public void setAuditor(String value) {
        this.auditor = value;
    }

    public String getAuditor() {
        return this.auditor;
    }

    public void setAudittime(String value) {
        this.audittime = value;
    }

    public String getAudittime() {
        return this.audittime;
    }

}

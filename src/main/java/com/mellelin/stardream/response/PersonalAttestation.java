/*
 * Personal identity attestation record: two Integer ids, a name, an identity number, three further
 * identity strings and a creation time, each behind a getter and setter that pass values through
 * unchanged.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class PersonalAttestation implements Serializable {
    /**
     * Fixed serialization version 1 for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    private Integer personalAttestationId;
    /**
     * The ids are boxed Integers, so they stay null until set and must be checked before unboxing.
     */
    private Integer artistid;
    private Integer attentionid;
    private String name;
    /**
     * Held as a String, which keeps any leading zeros or letters; no length or checksum is
     * verified here.
     */
    private String identitynum;
    private String identityfront;
    private String identityback;
    private String holdidentity;
    private String creationtime;
    public void setPersonalAttestationId(Integer personalAttestationId) {
        this.personalAttestationId = personalAttestationId;
    }

    public Integer getPersonalAttestationId() {
        return this.personalAttestationId;
    }
    public void setArtistid(Integer artistid) {
        this.artistid = artistid;
    }

    public Integer getArtistid() {
        return this.artistid;
    }
    public void setAttentionid(Integer attentionid) {
        this.attentionid = attentionid;
    }

    public Integer getAttentionid() {
        return this.attentionid;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
    /**
     * Accepts any string, null included, without trimming.
     */
    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getIdentitynum() {
        return this.identitynum;
    }
    public void setIdentityfront(String identityfront) {
        this.identityfront = identityfront;
    }

    public String getIdentityfront() {
        return this.identityfront;
    }
    public void setIdentityback(String identityback) {
        this.identityback = identityback;
    }

    public String getIdentityback() {
        return this.identityback;
    }
    public void setHoldidentity(String holdidentity) {
        this.holdidentity = holdidentity;
    }

    public String getHoldidentity() {
        return this.holdidentity;
    }
    /**
     * Stored as given, with no format check.
     */
    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getCreationtime() {
        return this.creationtime;
    }
}

/*
 * Plain data holder of twenty String fields, with a no-arg constructor, an all-fields constructor
 * in declaration order, and a getter and setter for each field. Every field, including number-like
 * ones such as expires_in, is text and is null until set. Nothing is checked, converted or
 * derived; whatever goes in comes back unchanged.
 */
package com.mellelin.stardream.music.model;

/**
 * Entity mapped to table "TOKEN_BEAN".
 * The login answer: the access token and the member that it signs in; user_id is the key.
 * TokenBeanDao reads and writes it column by column, in this order.
 */
public class TokenBean {

    private String access_token;
    private String token_type;
    private String refresh_token;
    /**
     * A String, so any expiry arithmetic must parse it first. Nothing here records when the value
     * arrived, so it cannot tell on its own whether the token has run out.
     */
    private String expires_in;
    private String scope;
    private String tenant_id;
    private String license;
    private String dept_id;
    /**
     * As the key, two objects with the same user_id refer to the same row.
     */
    private String user_id;
    private String username;
    private String loginName;
    private String password;
    private String identification;
    private String memberType;
    private String memberId;
    private String wxOpenid;
    private String guide;
    private String easemobName;
    private String easemobPassword;
    private String easemobId;

    /**
     * Leaves all twenty fields null.
     */
    public TokenBean() {
    }

    /**
     * All twenty parameters are Strings, so the compiler cannot catch two swapped arguments, such
     * as user_id and username or easemobName and easemobPassword. Callers must follow the
     * declaration order exactly.
     */
    public TokenBean(String access_token, String token_type, String refresh_token, String expires_in, String scope, String tenant_id, String license, String dept_id, String user_id, String username, String loginName, String password, String identification, String memberType, String memberId, String wxOpenid, String guide, String easemobName, String easemobPassword, String easemobId) {
        this.access_token = access_token;
        this.token_type = token_type;
        this.refresh_token = refresh_token;
        this.expires_in = expires_in;
        this.scope = scope;
        this.tenant_id = tenant_id;
        this.license = license;
        this.dept_id = dept_id;
        this.user_id = user_id;
        this.username = username;
        this.loginName = loginName;
        this.password = password;
        this.identification = identification;
        this.memberType = memberType;
        this.memberId = memberId;
        this.wxOpenid = wxOpenid;
        this.guide = guide;
        this.easemobName = easemobName;
        this.easemobPassword = easemobPassword;
        this.easemobId = easemobId;
    }

    /**
     * May return null; nothing here supplies a default.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * Returns the raw text exactly as it was set.
     */
    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    /**
     * Null until set, which matters because this field is the row key.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        // Changing the key on a stored object makes it refer to a different row.
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    /**
     * A separate field from user_id; nothing here links the two values.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    /**
     * Returned as set. Nothing here ties this name to easemobId or easemobPassword.
     */
    public String getEasemobName() {
        return easemobName;
    }

    public void setEasemobName(String easemobName) {
        this.easemobName = easemobName;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }

    public void setEasemobPassword(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }
}

/*
 * Holds one serializable record with id, from id/type, account, amount, drawtype, state, and
 * creation, process and audit fields, plus a bankcardid. Each accessor only reads or writes its
 * own field. Nothing here enforces order between the state and the process or audit fields, so any
 * combination of them can be set.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class WithdrawInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer withdrawInfoId;
    private Integer fromid;
    private Integer fromtype;
    private Integer accountid;
    /**
     * amount is a String, so callers parse it before comparing or totalling.
     */
    private String amount;
    private Integer drawtype;
    /**
     * state is a boxed Integer with no range check, and it stays null until set.
     */
    private Integer state;
    private String creationtime;
    /**
     * processor and processtime are independent strings, so setting one never fills the other.
     */
    private String processor;
    private String processtime;
    private String auditor;
    private String audittime;
    /**
     * bankcardid and accountid are separate Integers, so this bean does not require either one or
     * both.
     */
    private Integer bankcardid;

    public void setWithdrawInfoId(Integer withdrawInfoId){
        this.withdrawInfoId = withdrawInfoId;
    }

    public Integer getWithdrawInfoId(){
        return this.withdrawInfoId;
    }

    public void setFromid(Integer fromid){
        this.fromid = fromid;
    }

    public Integer getFromid(){
        return this.fromid;
    }

    public void setFromtype(Integer fromtype){
        this.fromtype = fromtype;
    }

    public Integer getFromtype(){
        return this.fromtype;
    }

    public void setAccountid(Integer accountid){
        this.accountid = accountid;
    }

    public Integer getAccountid(){
        return this.accountid;
    }

    public void setAmount(String amount){
        this.amount = amount;
    }

    public String getAmount(){
        return this.amount;
    }

    public void setDrawtype(Integer drawtype){
        this.drawtype = drawtype;
    }

    public Integer getDrawtype(){
        return this.drawtype;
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

    public void setProcessor(String processor){
        this.processor = processor;
    }

    public String getProcessor(){
        return this.processor;
    }

    public void setProcesstime(String processtime){
        this.processtime = processtime;
    }

    public String getProcesstime(){
        return this.processtime;
    }

    public void setAuditor(String auditor){
        this.auditor = auditor;
    }

    public String getAuditor(){
        return this.auditor;
    }

    public void setAudittime(String audittime){
        this.audittime = audittime;
    }

    public String getAudittime(){
        return this.audittime;
    }

    public void setBankcardid(Integer bankcardid){
        this.bankcardid = bankcardid;
    }

    public Integer getBankcardid(){
        return this.bankcardid;
    }

}

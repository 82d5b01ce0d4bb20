/*
 * Holds one refund record as a serializable bean. It records who applied, for which business item,
 * how much, how it was paid, and who handled and audited it. Each field has a setter and getter
 * that store and return it unchanged, with no validation. The state and auditstate codes and the
 * amount text are therefore kept exactly as supplied.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
* 退款记录表
*/
public class RefundInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer refundInfoId;		//退款记录主键
	private Integer fromid;			//用户ID
	private Integer fromtype;			//申请人员
	/**
	 * businessid is a String while business is an Integer, so match these types when copying
	 * values from other records.
	 */
	private String businessid;			//退款id
	private Integer business;			//退款业务
	/**
	 * Held as text, so it must be parsed before arithmetic or before comparing it with other
	 * amounts.
	 */
	private String amount;			//退款金额
	private Integer state;			//退款状态
	private Integer payid;			//订单ID
	private Integer paytype;			//支付类型
	private String payaccount;			//支付账户
	private String creationtime;			//申请时间
	/**
	 * Handling (disposeid, disposetime) and auditing (aduitor, auditstate) are separate field
	 * pairs, and any that are unset read as null.
	 */
	private Integer disposeid;			//处理人
	private String disposetime;			//处理时间
	/**
	 * The accessors follow this spelling, getAduitor and setAduitor, so anything that looks them
	 * up by property name must use it too.
	 */
	private Integer aduitor;			//审核人
	private Integer auditstate;			//审核状态
	public void setRefundInfoId(Integer refundInfoId){
		this.refundInfoId = refundInfoId;
	}
	public Integer getRefundInfoId(){
		return this.refundInfoId;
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

	public void setBusinessid(String businessid){
		this.businessid = businessid;
	}
	public String getBusinessid(){
		return this.businessid;
	}

	public void setBusiness(Integer business){
		this.business = business;
	}
	public Integer getBusiness(){
		return this.business;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}
	public String getAmount(){
		return this.amount;
	}

	public void setState(Integer state){
		this.state = state;
	}
	public Integer getState(){
		return this.state;
	}

	public void setPayid(Integer payid){
		this.payid = payid;
	}
	public Integer getPayid(){
		return this.payid;
	}

	public void setPaytype(Integer paytype){
		this.paytype = paytype;
	}
	public Integer getPaytype(){
		return this.paytype;
	}

	public void setPayaccount(String payaccount){
		this.payaccount = payaccount;
	}
	public String getPayaccount(){
		return this.payaccount;
	}

	public void setCreationtime(String creationtime){
		this.creationtime = creationtime;
	}
	public String getCreationtime(){
		return this.creationtime;
	}

	public void setDisposeid(Integer disposeid){
		this.disposeid = disposeid;
	}
	public Integer getDisposeid(){
		return this.disposeid;
	}

	public void setDisposetime(String disposetime){
		this.disposetime = disposetime;
	}
	public String getDisposetime(){
		return this.disposetime;
	}

	public void setAduitor(Integer aduitor){
		this.aduitor = aduitor;
	}
	public Integer getAduitor(){
		return this.aduitor;
	}

	public void setAuditstate(Integer auditstate){
		this.auditstate = auditstate;
	}
	public Integer getAuditstate(){
		return this.auditstate;
	}

}

/*
 * Holds one recharge record as a serializable bean whose setters and getters store and return each
 * field unchanged. The type, fromid and fromtype fields all describe where a recharge came from.
 * Nothing here checks that they agree, so the code that fills the object must keep them
 * consistent.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Recharge implements Serializable {

	/**
	 * 充值记录
	 */
	private static final long serialVersionUID = 1L;
	private Integer rechargeId;	//充值记录ID
	private Integer accountid;	//账户ID
	private Integer type;	//充值类型：1表示平台充值，2表示代理充值
	private Integer fromid;	//充值代理ID，0表示平台充值
	private Integer fromtype;	//充值代理身份：0表示平台，1表示经纪人，2表示代理商
	/**
	 * Stored as text, so no rounding happens here; parse it before adding or comparing amounts.
	 */
	private String amount;	//充值金额
	/**
	 * Any Integer is accepted, and values other than 0, 1 and 2 are kept as given.
	 */
	private Integer state;	//充值状态：0表示等待，1表示成功，2表示不成功
	private String rechargetime;	//充值时间
	/**
	 * Boxed like the other ids, so an unset value reads as null.
	 */
	private Integer payid;	//支付单
	private Integer paytype;	//支付类型
	
	public void setRechargeId(Integer rechargeId){
		this.rechargeId = rechargeId;
	}
	public Integer getRechargeId(){
		return this.rechargeId;
	}
	
	public void setAccountid(Integer accountid){
		this.accountid = accountid;
	}
	public Integer getAccountid(){
		return this.accountid;
	}
	
	public void setType(Integer type){
		this.type = type;
	}
	public Integer getType(){
		return this.type;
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
	
	public void setRechargetime(String rechargetime){
		this.rechargetime = rechargetime;
	}
	public String getRechargetime(){
		return this.rechargetime;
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
}

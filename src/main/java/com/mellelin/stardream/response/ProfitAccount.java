/*
 * Holds one profit account row, with a key, an agent id and an amount, each behind a plain setter
 * and getter.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class ProfitAccount implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer profitAccountId;		//表主键
	private Integer agentid;			//代理人
	/**
	 * Kept as text with the exact digits supplied, so it must be parsed before any arithmetic.
	 */
	private String amount;			//金额

	public void setProfitAccountId(Integer profitAccountId){
		this.profitAccountId = profitAccountId;
	}
	public Integer getProfitAccountId(){
		return this.profitAccountId;
	}

	public void setAgentid(Integer agentid){
		this.agentid = agentid;
	}
	public Integer getAgentid(){
		return this.agentid;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}
	public String getAmount(){
		return this.amount;
	}

}

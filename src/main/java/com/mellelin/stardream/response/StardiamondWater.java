/*
 * Records one StarDiamond ledger entry: which account, who caused it, which business item, whether
 * it adds or deducts, and how many. Setters and getters store and return each field unchanged. The
 * direction lives only in watertype, and number carries the count.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class StardiamondWater implements Serializable{

	/**
	 * 影钻流水
	 */
	private static final long serialVersionUID = 1L;
	private Integer stardiamondWaterId;	//	表主键
	private Integer accountid;			//	账户ID
	private Integer fromid;				//	来自用户
	/**
	 * fromtype and businesstype are separate codes, and this class does not define their valid
	 * values.
	 */
	private Integer fromtype;			//	类型
	private Integer businessid;			//	业务ID
	private Integer businesstype;		//	类型
	private Integer watertype;			//	影钻流水类型，1充，2扣
	/**
	 * Stored as given; nothing here combines it with watertype or checks its sign.
	 */
	private Integer number;				//	数量
	/**
	 * Kept as text and not parsed.
	 */
	private String  creationtime;		//	创建时间
	
	public void setStardiamondWaterId(Integer stardiamondWaterId){
		this.stardiamondWaterId = stardiamondWaterId;
	}
	public Integer getStardiamondWaterId(){
		return this.stardiamondWaterId;
	}
	
	public void setAccountid(Integer accountid){
		this.accountid = accountid;
	}
	public Integer getAccountid(){
		return this.accountid;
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
	
	public void setBusinessid(Integer businessid){
		this.businessid = businessid;
	}
	public Integer getBusinessid(){
		return this.businessid;
	}
	
	public void setBusinesstype(Integer businesstype){
		this.businesstype = businesstype;
	}
	public Integer getBusinesstype(){
		return this.businesstype;
	}
	
	public void setWatertype(Integer watertype){
		this.watertype = watertype;
	}
	public Integer getWatertype(){
		return this.watertype;
	}
	
	public void setNumber(Integer number){
		this.number = number;
	}
	public Integer getNumber(){
		return this.number;
	}
	
	public void setCreationtime(String creationtime){
		this.creationtime = creationtime;
	}
	public String getCreationtime(){
		return this.creationtime;
	}
	
}

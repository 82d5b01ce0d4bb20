/*
 * Holds one StarDiamond balance row, with a key, an owner id and type, and a count, each behind a
 * plain setter and getter.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class StarDiamond implements Serializable{

	/**
	 * 影钻表
	 */
	private static final long serialVersionUID = 1L;
	private Integer starDiamondId;	//表主键
	private Integer fromid;			//用户id
	private Integer fromtype;			//用户类型
	/**
	 * A boxed Integer: null when unset, capped at 2147483647, and not checked for negative values.
	 */
	private Integer number;			//影钻数量
	
	public void setStarDiamondId(Integer starDiamondId){
		this.starDiamondId = starDiamondId;
	}
	public Integer getStarDiamondId(){
		return this.starDiamondId;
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
	
	public void setNumber(Integer number){
		this.number = number;
	}
	public Integer getNumber(){
		return this.number;
	}
	
}

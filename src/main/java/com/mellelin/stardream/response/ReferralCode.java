/*
 * Holds one referral code row, with a key, a promoter id and the code text, each behind a plain
 * setter and getter.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
* 始终是代理人推荐
 * 同促销码
*/
public class ReferralCode implements Serializable{

	/**
	 * referral_code表
	 */
	private static final long serialVersionUID = 1L;
	private Integer referralCodeId;		//表主键
	private Integer fromid;			//推广人
	/**
	 * Stored as given; nothing here checks the code's length, case or uniqueness.
	 */
	private String code;			//推广码
	public void setReferralCodeId(Integer referralCodeId){
		this.referralCodeId = referralCodeId;
	}
	public Integer getReferralCodeId(){
		return this.referralCodeId;
	}

	public void setFromid(Integer fromid){
		this.fromid = fromid;
	}
	public Integer getFromid(){
		return this.fromid;
	}

	public void setCode(String code){
		this.code = code;
	}
	public String getCode(){
		return this.code;
	}
}

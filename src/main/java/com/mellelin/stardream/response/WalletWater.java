/*
 * Holds one serializable record that links a walletid to a from id/type pair, a business id/type
 * pair and a watertype, together with an amount and a creation time. Every accessor stores or
 * returns its field unchanged, and no fields are related to each other by code.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class WalletWater implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer walletWaterId;
    private Integer walletid;
    /**
     * fromid and fromtype are set separately, so nothing stops one from being set while the other
     * stays null.
     */
    private Integer fromid;
    private Integer fromtype;
    private Integer businessid;
    private Integer businesstype;
    /**
     * watertype is a boxed Integer whose meaning is not checked here; null means it was never set.
     */
    private Integer watertype;
    /**
     * amount is text, so any sign, scale or format must be handled by whoever reads it.
     */
    private String amount;
    private String creationtime;

    public void setWalletWaterId(Integer walletWaterId){
        this.walletWaterId = walletWaterId;
    }

    public Integer getWalletWaterId(){
        return this.walletWaterId;
    }

    public void setWalletid(Integer walletid){
        this.walletid = walletid;
    }

    public Integer getWalletid(){
        return this.walletid;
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

    public void setAmount(String amount){
        this.amount = amount;
    }

    public String getAmount(){
        return this.amount;
    }

    public void setCreationtime(String creationtime){
        this.creationtime = creationtime;
    }

    public String getCreationtime(){
        return this.creationtime;
    }

}

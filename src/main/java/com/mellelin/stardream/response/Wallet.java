/*
 * Holds four serializable fields with plain accessors: a walletId, a fromid and fromtype pair, and
 * an amount. Nothing is checked or computed.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class Wallet implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer walletId;
    private Integer fromid;
    private Integer fromtype;
    /**
     * amount is a String, so no rounding or arithmetic happens here, and callers must parse it.
     */
    private String amount;

    public void setWalletId(Integer walletId){
        this.walletId = walletId;
    }

    public Integer getWalletId(){
        return this.walletId;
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

}

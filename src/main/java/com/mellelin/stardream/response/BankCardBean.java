/*
 * Holds sixteen public String fields with no methods, so even ids and states arrive as text;
 * callers must convert them and check for null before any numeric use.
 */
package com.mellelin.stardream.response;

public class BankCardBean {
    public String auditor;
    public String auditstate;
    public String creationtime;
    public String background;
    public String holdlicenses;
    public String state;
    public String memberid;
    public String membertype;
    public String type;
    public String code;
    public String phone;
    public String cardholder;
    public String account;
    public String openbank;
    public String bankCardId;
    public String foreground;
}

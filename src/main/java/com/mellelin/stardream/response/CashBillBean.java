/*
 * Thirteen public String fields with no methods; the amount stays text, so callers parse it, and
 * any field not assigned is null.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class CashBillBean implements Serializable {
    public String state;
    public String fromtype;
    public String drawtype;
    public String audittime;
    public String withdrawInfoId;
    public String bankcardid;
    public String accountid;
    public String amount;
    public String processtime;
    public String auditor;
    public String processor;
    public String creationtime;
    public String fromid;

}

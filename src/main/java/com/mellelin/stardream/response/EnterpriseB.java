/*
 * Seven public fields and no methods; boxed Integers stay null until set, and lableStr is text
 * beside the numeric labelId.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class EnterpriseB implements Serializable {

    public Integer enterpriseBId;
    public Integer enterpriseid;
    public Integer labelId;
    public String lableStr;
    public Integer price;
    public Integer state;
    public String mate;
}

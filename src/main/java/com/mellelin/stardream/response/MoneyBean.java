/*
 * Serializable holder for two amounts, both kept as strings with no parsing.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class MoneyBean implements Serializable {

    public String starDiamond;
    public String balance;
}

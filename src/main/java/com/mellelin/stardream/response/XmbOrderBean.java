/*
 * Holds only the new order's id, as a public String, with no logic.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * The order that the backend answers when an order is placed.
 */
public class XmbOrderBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String xmbOrderId;
}

/*
 * Message carrying the order's status as an int set by its constructor.
 */
package com.mellelin.stardream.event;

/**
 * Posted when an order changed its state, so the order lists reload.
 */
public class OrderStatusEvent {

    public int status;

    public OrderStatusEvent(int status) {
        this.status = status;
    }
}

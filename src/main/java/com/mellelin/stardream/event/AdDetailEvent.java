package com.mellelin.stardream.event;

/**
 * Posted after a payment or an address change, so the pages that show them load again.
 */
public class AdDetailEvent {
}

package com.mellelin.stardream.event;

/**
 * Posted when a follow changed, so the followed list reloads.
 */
public class AttentionEvent {
}

package com.mellelin.stardream.event;

/**
 * Tells the music page to load the local music again.
 */
public class MusicEvent {
}

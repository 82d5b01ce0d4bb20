/*
 * Message whose index, 0 unless assigned, tells receivers which music list to reload.
 */
package com.mellelin.stardream.event;

/**
 * Tells the music lists to load again (MyMusicFragments does so for index 1).
 */
public class MyMusicEvent {

    public int index;
}

package com.mellelin.stardream.event;

/**
 * Pauses or resumes the video of the star page.
 */
public class StarVideoEvent {
}

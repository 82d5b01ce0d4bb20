/*
 * Mutable holder; senders fill currProgress, max and videoUrl after creating it.
 */
package com.mellelin.stardream.event;

/**
 * Progress of a video upload.
 */
public class UploadVideoProgressEvent {

    public long currProgress;
    public long max;
    public String videoUrl;
}

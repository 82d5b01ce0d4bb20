/*
 * Message pairing a show flag with the uploading video's URL, both set at construction; receivers
 * read the public fields directly.
 */
package com.mellelin.stardream.event;

/**
 * Posted when a picked video starts uploading: whether to show the upload view, and the video.
 */
public class UploadVideoEvent {

    public boolean show;
    public String videoUrl;

    public UploadVideoEvent(boolean show, String videoUrl) {
        this.show = show;
        this.videoUrl = videoUrl;
    }
}

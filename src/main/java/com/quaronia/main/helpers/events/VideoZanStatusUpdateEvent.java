/*
 * Event pairing a video id with a zanned flag, taken from the constructor's isZanned parameter.
 */
package com.quaronia.main.helpers.events;

public class VideoZanStatusUpdateEvent {
    
    
    public long videoId;

    public boolean zanned;

    public VideoZanStatusUpdateEvent(long videoId, boolean isZanned) {
        this.videoId = videoId;
        this.zanned = isZanned;
    }
}

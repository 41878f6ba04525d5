/*
 * Event pairing a video id with a followed flag; the constructor parameter isFollowed fills the
 * field followed.
 */
package com.quaronia.main.helpers.events;

public class VideoFollowStatusUpdateEvent {

    public long videoId;

    public boolean followed;

    public VideoFollowStatusUpdateEvent(long videoId, boolean isFollowed) {
        this.videoId = videoId;
        this.followed = isFollowed;
    }
}

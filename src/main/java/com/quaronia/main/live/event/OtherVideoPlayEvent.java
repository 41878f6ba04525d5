/*
 * Carries a list position and a playing flag, and the constructor's position argument is stored as
 * videoPosition.
 */
package com.quaronia.main.live.event;

/**
 * 其他视频播放的事件
 *
 */
public class OtherVideoPlayEvent {
    public int videoPosition;
    public boolean playing;
    public OtherVideoPlayEvent(int position, boolean playing) {
        this.videoPosition = position;
        this.playing = playing;
    }
}

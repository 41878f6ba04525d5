/*
 * Carries one frame-rate sample of a push together with the publish it belongs to. Every field is
 * final and is set once in the constructor. toString leaves out publishInfo and count.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

/**
 * Frame rates of one push: the rates the encoder reports and the frames counted locally.
 */
public class PushFrameRateInfo {
    public final long streamId;
    public final int video;
    public final int audio;
    public final int videoLocal;
    public final int audioLocal;
    /**
     * Fixed at construction, unlike the other push events, where the receiver assigns publishInfo
     * after the object is built.
     */
    public final PublishInfo publishInfo;
    /**
     * Kept as text, exactly as it was given.
     */
    public final String count;

    public PushFrameRateInfo(long streamId, int video, int audio, int videoLocal, int audioLocal, PublishInfo publishInfo, String count) {
        this.streamId = streamId;
        this.video = video;
        this.audio = audio;
        this.videoLocal = videoLocal;
        this.audioLocal = audioLocal;
        this.publishInfo = publishInfo;
        this.count = count;
    }

    @Override
    public String toString() {
        return "PushFrameRateInfo{" +
                "streamId=" + streamId +
                ", video=" + video +
                ", audio=" + audio +
                ", videoLocal=" + videoLocal +
                ", audioLocal=" + audioLocal +
                '}';
    }
}

/*
 * Mutable holder for an animation's frame count, total duration, per-frame duration and canvas
 * size, filled by WebpDecoder or WebpDraweeView and handed to AnimationListener.onInfoReady.
 */
package com.quaronia.main.live.gift.webp;

public class WebpAnimationInfo {

    private int frameCount;

    private long duration;

    /**
     * Only WebpDecoder sets this, as integer total duration divided by frame count; WebpDraweeView
     * leaves it at 0.
     */
    private int frameDuration;

    private int width;

    private int height;

    public long getDuration() {
        return duration;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

// Stand-in for the Aliyun short-video SDK's AliyunPasterControllerImage (com.aliyun.svideosdk.editor.impl, not served): an image pasted over the video, with its place and time.
package com.aliyun.svideosdk.editor.impl;

import android.graphics.PointF;
import java.util.concurrent.TimeUnit;

public class AliyunPasterControllerImage {
    public final Object effect;
    public long startTimeMs;
    public long durationMs;
    public PointF position;
    public float width;
    public float height;
    public float rotation;
    public boolean applied;

    public AliyunPasterControllerImage(Object effect) {
        this.effect = effect;
    }

    public int setStartTime(long time, TimeUnit unit) {
        startTimeMs = unit.toMillis(time);
        return 0;
    }

    public int setDuration(long time, TimeUnit unit) {
        durationMs = unit.toMillis(time);
        return 0;
    }

    public int setPosition(PointF p) {
        position = p;
        return 0;
    }

    public int setSize(float w, float h) {
        width = w;
        height = h;
        return 0;
    }

    public int setSize(long w, long h) {
        return setSize((float) w, (float) h);
    }

    public int setRotate(float r) {
        rotation = r;
        return 0;
    }

    /**
     * Only the flag is set; nothing is drawn over the video, unlike the SDK, where apply puts the
     * image into the edit.
     */
    public int apply() {
        applied = true;
        return 0;
    }
}

// Stand-in for the Aliyun player SDK's MediaInfo (com.aliyun.player.nativeclass, not served): facts about the loaded media.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private int duration;

    /** Duration in ms. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

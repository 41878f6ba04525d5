/*
 * Holds the minimum video and audio frame rates carried in a retry-strategy JSON object.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveRetryStrategy {
    @JsonField(name = "min_video_fps")
    public float minVideoFps;

    @JsonField(name = "min_audio_fps")
    public float minAudioFps;
}

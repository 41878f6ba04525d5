// Stand-in for the Aliyun short-video SDK's TrackAudioStream (com.aliyun.svideosdk.common.struct.effect, not served): a music track of an edit.
package com.aliyun.svideosdk.common.struct.effect;

import com.aliyun.svideosdk.common.struct.project.Source;
import java.util.concurrent.TimeUnit;

public class TrackAudioStream extends EffectStream {
    public Source source;
    public int weight;
    public long startTimeMs;
    public long durationMs;

    public static class Builder {
        private final TrackAudioStream s = new TrackAudioStream();

        public Builder streamId(int id) {
            s.setId(id);
            return this;
        }

        public Builder source(Source source) {
            s.source = source;
            s.setPath(source != null ? source.getPath() : null);
            return this;
        }

        public Builder audioWeight(int weight) {
            s.weight = weight;
            return this;
        }

        public Builder streamStartTime(long time, TimeUnit unit) {
            s.startTimeMs = unit.toMillis(time);
            return this;
        }

        public Builder streamDuration(long time, TimeUnit unit) {
            s.durationMs = unit.toMillis(time);
            return this;
        }

        public TrackAudioStream build() {
            return s;
        }
    }
}

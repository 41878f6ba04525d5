// Stand-in for the Qiniu PILI streaming SDK's StreamingProfile (com.qiniu.pili.droid.streaming, not served): the publishing settings.
package com.qiniu.pili.droid.streaming;

import org.json.JSONObject;

public class StreamingProfile {
    public enum EncoderRCModes {
        QUALITY_PRIORITY, BITRATE_PRIORITY
    }

    public static class Stream {
        public final JSONObject json;

        public Stream(JSONObject json) {
            this.json = json;
        }
    }

    public static class SendingBufferProfile {
        public final float lowThreshold;
        public final float highThreshold;
        public final float durationLimit;
        public final long lowThresholdTimeout;

        public SendingBufferProfile(float low, float high, float durationLimit, long lowThresholdTimeout) {
            this.lowThreshold = low;
            this.highThreshold = high;
            this.durationLimit = durationLimit;
            this.lowThresholdTimeout = lowThresholdTimeout;
        }
    }

    public static class StreamStatusConfig {
        public final int intervalSeconds;

        public StreamStatusConfig(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }
    }

    public static class VideoProfile {
        public final int fps;
        public final int bitrate;
        public final int maxKeyFrameInterval;

        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval) {
            this.fps = fps;
            this.bitrate = bitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
        }
    }

    public static class AVProfile {
        public final VideoProfile video;
        public final Object audio;

        public AVProfile(VideoProfile video, Object audio) {
            this.video = video;
            this.audio = audio;
        }
    }

    public static class StreamStatus {
        public int audioFps;
        public int videoFps;
        public long totalAVBitrate;
        public long audioBitrate;
        public long videoBitrate;
    }

    public int videoQuality;
    public int audioQuality;
    public int encodingSizeLevel;
    public EncoderRCModes encoderRCMode;
    public Stream stream;
    public SendingBufferProfile sendingBufferProfile;
    public StreamStatusConfig streamStatusConfig;
    public AVProfile avProfile;
    public Object dnsManager;

    public StreamingProfile setVideoQuality(int q) {
        videoQuality = q;
        return this;
    }

    public StreamingProfile setAudioQuality(int q) {
        audioQuality = q;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        encoderRCMode = mode;
        return this;
    }

    public StreamingProfile setStream(Stream s) {
        stream = s;
        return this;
    }

    public StreamingProfile setSendingBufferProfile(SendingBufferProfile p) {
        sendingBufferProfile = p;
        return this;
    }

    public StreamingProfile setStreamStatusConfig(StreamStatusConfig c) {
        streamStatusConfig = c;
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile p) {
        avProfile = p;
        return this;
    }

    /** dns: a com.qiniu.android.dns.DnsManager. */
    public StreamingProfile setDnsManager(Object dns) {
        dnsManager = dns;
        return this;
    }
}

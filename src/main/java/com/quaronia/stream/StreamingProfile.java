/*
 * Holds one publisher's stream settings: an encoding size index, the current video and audio
 * quality codes and an optional Stream record filled from a server JSON object. Setters return the
 * profile so calls can be chained. The two static bitrate getters turn a quality code into bits
 * per second. Callers store codes on the profile and look up the bitrate when they configure
 * encoders. Nothing is shared across instances except the constants.
 */
package com.quaronia.stream;

import com.quaronia.media.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamingProfile {
    public static final int HIGH_LEVEL = 2;
    public static final int MEDIUM_LEVEL = 1;
    public static final int LOW_LEVEL = 0;

    /**
     * Audio and video quality codes reuse the same numbers (0, 1, 10, 11, 20, 21), so a code only
     * has meaning once it is passed to the matching bitrate getter.
     */
    public static final int AUDIO_QUALITY_HIGH2 = 21;
    public static final int AUDIO_QUALITY_HIGH1 = 20;
    public static final int AUDIO_QUALITY_MEDIUM2 = 11;
    public static final int AUDIO_QUALITY_MEDIUM1 = 10;
    public static final int AUDIO_QUALITY_LOW2 = 1;
    public static final int AUDIO_QUALITY_LOW1 = 0;

    public static final int VIDEO_QUALITY_HIGH3 = 22;
    public static final int VIDEO_QUALITY_HIGH2 = 21;
    public static final int VIDEO_QUALITY_HIGH1 = 20;
    public static final int VIDEO_QUALITY_MEDIUM3 = 12;
    public static final int VIDEO_QUALITY_MEDIUM2 = 11;
    public static final int VIDEO_QUALITY_MEDIUM1 = 10;
    public static final int VIDEO_QUALITY_LOW3 = 2;
    public static final int VIDEO_QUALITY_LOW2 = 1;
    public static final int VIDEO_QUALITY_LOW1 = 0;
    /**
     * These are indices, not pixel heights, and 360 is index 5, so the order of the values is not
     * the order of the heights.
     */
    public static final int VIDEO_ENCODING_HEIGHT_240 = 0;
    public static final int VIDEO_ENCODING_HEIGHT_480 = 1;
    public static final int VIDEO_ENCODING_HEIGHT_544 = 2;
    public static final int VIDEO_ENCODING_HEIGHT_720 = 3;
    public static final int VIDEO_ENCODING_HEIGHT_1088 = 4;
    public static final int VIDEO_ENCODING_HEIGHT_360 = 5;

    /**
     * Default 1 is the VIDEO_ENCODING_HEIGHT_480 index; the two medium quality defaults map to
     * 512000 and 32000 bits per second.
     */
    private int encodingSizeLevel = 1;
    private int mCurrentVideoQuality = VIDEO_QUALITY_MEDIUM1;
    private int mCurrentAudioQuality = AUDIO_QUALITY_MEDIUM1;

    public static class Stream {

        public Stream(){
        }

        /**
         * Keys are read in order and the first missing key stops the rest, so the fields read
         * before it stay set and the others stay null. For example, with no "title" the id and hub
         * are kept, while title, publishKey and publishSecurity stay null. The JSONException is
         * logged, not thrown.
         */
        public Stream(JSONObject json) {
            try {
                streamId = json.getString("id");
                hubName = json.getString("hub");
                title = json.getString("title");
                publishKey = json.getString("publishKey");
                publishSecurity = json.getString("publishSecurity");
            } catch (JSONException e) {
                LogUtil.error("Stream error: " + e.getMessage());
            }
        }

        public String getStreamId() {
            return streamId;
        }

        public String getHubName() {
            return hubName;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishKey() {
            return publishKey;
        }

        public String getPublishSecurity() {
            return publishSecurity;
        }

        public String getPublishRtmpHost() {
            return publishRtmpHost;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        /**
         * publishUrl is the only Stream field with a setter; the others come from the JSON
         * constructor.
         */
        public void setPublishUrl(String url) {
            publishUrl = url;
        }


        private String streamId;
        private String hubName;
        private String title;
        private String publishKey;
        private String publishSecurity;
        private String publishRtmpHost;
        private String publishUrl;
    }

    private Stream stream;

    /**
     * Accepts 0 through 5 inclusive, one for each VIDEO_ENCODING_HEIGHT index. An out-of-range
     * value throws before any state changes.
     */
    public StreamingProfile setEncodingSizeLevel(int level) {

        if (level < 0 || level > 5) {
            throw new IllegalArgumentException("Illegal encoding size level. this range is:[0,4]");
        }
        this.encodingSizeLevel = level;
        return this;
    }

    public int getEncodingSizeLevel() {
        return encodingSizeLevel;
    }

    public Stream getStream() {
        return stream;
    }

    public StreamingProfile setStream(Stream stream) {
        this.stream = stream;
        return this;
    }

    public int getCurrentVideoQuality() {
        return mCurrentVideoQuality;
    }

    /**
     * No range check is made, so any int is stored; a code with no case in getVideoBitrate falls
     * back to its default.
     */
    public StreamingProfile setVideoQuality(int mCurrentVideoQuality) {
        this.mCurrentVideoQuality = mCurrentVideoQuality;
        return this;
    }

    public int getCurrentAudioQuality() {
        return mCurrentAudioQuality;
    }

    public StreamingProfile setAudioQuality(int mCurrentAudioQuality) {
        this.mCurrentAudioQuality = mCurrentAudioQuality;
        return this;
    }


    /**
     * Unmatched codes keep the 800000 default, the same value as MEDIUM2. For example, 12 gives
     * 1000000, while 5 has no case and gives 800000.
     */
    public static int getVideoBitrate(int videoQuality) {
        int videoBitrate = 800000;
        switch (videoQuality) {
            case VIDEO_QUALITY_HIGH3:
                videoBitrate = 2000000;
                break;
            case VIDEO_QUALITY_HIGH2:
                videoBitrate = 1500000;
                break;
            case VIDEO_QUALITY_HIGH1:
                videoBitrate = 1200000;
                break;
            case VIDEO_QUALITY_MEDIUM3:
                videoBitrate = 1000000;
                break;
            case VIDEO_QUALITY_MEDIUM2:
                videoBitrate = 800000;
                break;
            case VIDEO_QUALITY_MEDIUM1:
                videoBitrate = 512000;
                break;
            case VIDEO_QUALITY_LOW3:
                videoBitrate = 350000;
                break;
            case VIDEO_QUALITY_LOW2:
                videoBitrate = 264000;
                break;
            case VIDEO_QUALITY_LOW1:
                videoBitrate = 150000;
                break;
        }

        return videoBitrate;
    }

    public static int getAudioBitrate(int audioQuality) {
        // The default 64000 also covers unmatched codes, so an unknown code such as 2 gets a
        // higher bitrate than MEDIUM2's 48000.
        int audioBitrate = 64000;
        switch (audioQuality) {
            case AUDIO_QUALITY_HIGH2:
                audioBitrate = 128000;
                break;
            case AUDIO_QUALITY_HIGH1:
                audioBitrate = 96000;
                break;
            case AUDIO_QUALITY_MEDIUM2:
                audioBitrate = 48000;
                break;
            case AUDIO_QUALITY_MEDIUM1:
                audioBitrate = 32000;
                break;
            case AUDIO_QUALITY_LOW2:
                audioBitrate = 24000;
                break;
            case AUDIO_QUALITY_LOW1:
                audioBitrate = 18000;
                break;
        }

        return audioBitrate;
    }

}

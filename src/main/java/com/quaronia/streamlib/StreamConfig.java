/*
 * Holds the stream settings used by both streaming managers: size level, video and audio quality
 * levels, encode mode and type, software encoder name, an optional video size and publishing info.
 * Setters return this, so calls can be chained. Quality levels are plain ints that videoBitrateFor
 * and audioBitrateFor turn into bits per second, and StreamInfo holds publishing fields read from
 * a JSON object.
 */
package com.quaronia.streamlib;

import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamConfig {

    // @formatter:off
    public static final int SIZE_LEVEL_0 = 0;
    public static final int SIZE_LEVEL_1 = 1;
    public static final int SIZE_LEVEL_2 = 2;
    public static final int ENCODE_MODE_1 = 1;
    public static final int ENCODE_MODE_2 = 2;
    public static final int ENCODE_MODE_3 = 3;
    public static final int ENCODE_MODE_4 = 4;
    public static final int ENCODE_MODE_5 = 5;
    // @formatter:on
    public static final int ENCODE_TYPE_SURFACE = 3;
    public static final int ENCODE_TYPE_BUFFER = 1;

    public static final int LOW_QUALITY_LEVEL_0 = 0;     // low 0(150Kbps) quality
    public static final int LOW_QUALITY_LEVEL_1 = 1;     // low 1(264Kbps) quality
    public static final int LOW_QUALITY_LEVEL_2 = 2;      // 2(350Kbps)
    public static final int MID_QUALITY_LEVEL_10 = 10;    // 10(0.5M)
    public static final int MID_QUALITY_LEVEL_11 = 11;    // 11(0.8M)
    public static final int MID_QUALITY_LEVEL_12 = 12;   // 12(1M)
    public static final int HIGH_QUALITY_LEVEL_20 = 20;   // 20(1.2M)
    public static final int HIGH_QUALITY_LEVEL_21 = 21;   // 21(1.5M)
    public static final int HIGH_QUALITY_LEVEL_22 = 22; // 22(2M)


    /**
     * These audio levels reuse the numbers 10 and 11 from the video levels, but audioBitrateFor
     * reads them, not videoBitrateFor.
     */
    public final static int AUDIO_QUALITY_11 = 11;   // 48 Kbps
    public final static int AUDIO_QUALITY_10 = 10;    // 32 Kbps
    public final static int AUDIO_QUALITY_20 = 20;    // 96 Kbps
    public final static int AUDIO_QUALITY_21 = 21;   // 128 Kbps

    public final static int AUDIO_QUALITY_0 = 0;    // 18 Kbps
    public final static int AUDIO_QUALITY_1 = 1;   // 24 Kbps


    public static final int DEFAULT_LEVEL = 0;

    private int sizeLevel = SIZE_LEVEL_1;
    private int videoQualityLevel = MID_QUALITY_LEVEL_10;
    /**
     * The default uses a video constant whose value, 10, equals AUDIO_QUALITY_10, so
     * audioBitrateFor gives 32000.
     */
    private int audioQualityLevel = MID_QUALITY_LEVEL_10;
    private int encodeMode = DEFAULT_LEVEL;
    private Size videoSize;
    /**
     * Surface encoding unless changed.
     */
    private int encodeType = ENCODE_TYPE_SURFACE;
    private String swEncodeType = "h264";
    private StreamInfo streamInfo;

    public StreamConfig() {
    }

    public StreamConfig setAudioQualityLevel(int audioQualityLevel) {
        this.audioQualityLevel = audioQualityLevel;
        return this;
    }

    public StreamConfig setEncodeMode(int encodeMode) {
        this.encodeMode = encodeMode;
        return this;
    }

    public StreamConfig setVideoSize(Size videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public StreamConfig setSizeLevel(int sizeLevel) {
        // Accepts 0 to 5 inclusive; for example, 6 or -1 throws and keeps the previous level.
        if (sizeLevel < 0 || sizeLevel > 5) {
            throw new IllegalArgumentException("Illegal encoding size level. this range is:[0,4]");
        }
        this.sizeLevel = sizeLevel;
        return this;
    }

    public StreamConfig setVideoQualityLevel(int videoQualityLevel) {
        this.videoQualityLevel = videoQualityLevel;
        return this;
    }

    /**
     * Levels without a case fall to 800000. MID_QUALITY_LEVEL_11 has no case of its own and gets
     * that value, as does an unknown level such as 5.
     */
    public static int videoBitrateFor(int videoQualityLevel) {
        switch (videoQualityLevel) {
            case LOW_QUALITY_LEVEL_0:
                return 150000;
            case LOW_QUALITY_LEVEL_1:
                return 264000;
            case LOW_QUALITY_LEVEL_2:
                return 350000;
            case MID_QUALITY_LEVEL_10:
                return 512000;
            case MID_QUALITY_LEVEL_12:
                return 1000000;
            case HIGH_QUALITY_LEVEL_20:
                return 1200000;
            case HIGH_QUALITY_LEVEL_21:
                return 1500000;
            case HIGH_QUALITY_LEVEL_22:
                return 2000000;
            default:
                return 800000;
        }
    }

    /**
     * Unlisted levels fall to 64000; for example, level 2 gives 64000.
     */
    public static int audioBitrateFor(int audioQualityLevel) {
        switch (audioQualityLevel) {
            case AUDIO_QUALITY_0:
                return 18000;
            case AUDIO_QUALITY_1:
                return 24000;
            case AUDIO_QUALITY_10:
                return 32000;
            case AUDIO_QUALITY_11:
                return 48000;
            case AUDIO_QUALITY_20:
                return 96000;
            case AUDIO_QUALITY_21:
                return 128000;
            default:
                return 64000;
        }
    }

    public int getAudioQualityLevel() {
        return audioQualityLevel;
    }

    public int getVideoQualityLevel() {
        return videoQualityLevel;
    }

    public Size getVideoSize() {
        return videoSize;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public StreamConfig setEncodeType(int encodeType) {
        this.encodeType = encodeType;
        return this;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public StreamConfig setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
        return this;
    }

    public StreamConfig setSwEncodeType(String swEncodeType) {
        this.swEncodeType = swEncodeType;
        return this;
    }

    public int getSizeLevel() {
        return sizeLevel;
    }

    public int getEncodeMode() {
        return encodeMode;
    }

    /**
     * Publishing details; url and secondaryUrl are set only through their setters, never from the
     * JSON.
     */
    public static class StreamInfo {
        private String title;
        private String publishKey;
        private String publishSecurity;
        private String url;
        private String secondaryUrl;
        private String hub;
        private String secondaryUrlField;


        /**
         * Each key is read with getString in turn. A missing key throws JSONException, which is
         * caught and logged: fields already read keep their values and later ones stay null.
         * Through the getters each key comes back under its own name, for example getId returns
         * "id" and getPublishKey returns "publishKey", though the private field names differ from
         * the keys they hold.
         */
        public StreamInfo(JSONObject jObject) {
            try {
                this.hub = jObject.getString("id");
                this.publishKey = jObject.getString("hub");
                this.title = jObject.getString("title");
                this.publishSecurity = jObject.getString("publishKey");
                this.secondaryUrlField = jObject.getString("publishSecurity");
            } catch (JSONException e) {
                LogUtil.error("Stream error: " + e.getMessage());
            }
        }

        /**
         * Leaves every field null.
         */
        public StreamInfo() {

        }

        public String getHub() {
            return this.publishKey;
        }

        public String getPublishKey() {
            return this.publishSecurity;
        }

        public String getUrl() {
            return this.url;
        }

        public String getPublishSecurity() {
            return this.secondaryUrlField;
        }

        public String getSecondaryUrl() {
            return this.secondaryUrl;
        }

        public String getId() {
            return this.hub;
        }

        public String getTitle() {
            return this.title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSecondaryUrl(String secondaryUrl) {
            this.secondaryUrl = secondaryUrl;
        }
    }

}

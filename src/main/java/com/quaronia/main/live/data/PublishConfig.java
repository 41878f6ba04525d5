/*
 * Holds the server's encoder presets for each network type and picks the one to use for the
 * device's current connection. The generated mapper fills the three package-private preset fields.
 * chooseConfig maps the network type to a preset, then falls back to Config.defaultConfig() when
 * that preset is missing, its dimensions are not multiples of 16, or anything throws. Config is a
 * plain value holder with a Builder for making adjusted copies.
 */
package com.quaronia.main.live.data;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.utils.NetworkUtils;

@JsonObject
public class PublishConfig {
    /**
     * The presets are package-private; the generated mapper fills them because it is in the same
     * package.
     */
    @JsonField(name = "wifi")
    Config wifiConfig;


    @JsonField(name = "4g")
    Config fourGConfig;


    @JsonField(name = "3g")
    Config threeGConfig;


    /**
     * Always returns a non-null Config: one of the three presets if it passes the checks,
     * otherwise the default preset.
     */
    public Config chooseConfig(Context context) {
        // The default is set before the try, so if getNetWorkType throws, or returns null (which
        // makes the String switch throw), the catch returns this default.
        Config config = Config.defaultConfig();
        try {
            String netWorkType = NetworkUtils.getNetWorkType(context);
            switch (netWorkType) {
                case "4g":
                    config = fourGConfig;
                    break;
                case "3g":
                    config = threeGConfig;
                    break;
                // The network type "wlan" maps to the preset read from the JSON key "wifi".
                case "wlan":
                    config = wifiConfig;
                    break;
                // Any other network type uses the 3g preset.
                default:
                    config = threeGConfig;
                    break;
            }

            // Both dimensions must divide evenly by 16. For example, a 360x640 preset fails
            // because 360 % 16 = 8, so the 368x640 default is used; 368 = 23×16 and 640 = 40×16
            // pass.
            if (config == null || config.resolutionHeight % 16 != 0 || config.resolutionWidth % 16 != 0) {
                config = Config.defaultConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    @JsonObject
    public static class Config {
        @JsonField(name = "bitrate")
        public int bitrate;

        @JsonField(name = "framerate")
        public int framerate;

        @JsonField(name = "kframe_interval")
        public int kframeInterval;

        @JsonField(name = "resolution_width")
        public int resolutionWidth;

        @JsonField(name = "resolution_hight")
        public int resolutionHeight;

        /**
         * Parameters are in the order width then height, unlike the JSON, where resolution_hight
         * is listed last.
         */
        public Config(int bitrate, int framerate, int kframeInterval, int resolutionWidth, int resolutionHeight) {
            this.bitrate = bitrate;
            this.framerate = framerate;
            this.kframeInterval = kframeInterval;
            this.resolutionWidth = resolutionWidth;
            this.resolutionHeight = resolutionHeight;
        }

        /**
         * The generated mapper needs this no-argument constructor to create instances before it
         * fills the fields.
         */
        public Config() {

        }

        public static Config defaultConfig() {
            // The values are bitrate 600, framerate 20, key frame interval 60, width 368 and
            // height 640.
            return new Config(600, 20, 60, 368, 640);
        }

        @Override
        public String toString() {
            return "Config{" +
                    "bitrate=" + bitrate +
                    ", framerate=" + framerate +
                    ", kframe_interval=" + kframeInterval +
                    ", resolution_width=" + resolutionWidth +
                    ", resolution_hight=" + resolutionHeight +
                    '}';
        }

        /**
         * All five values are copied, so a Builder made here keeps the framerate and key frame
         * interval, which the Builder has no setters for.
         */
        public Builder toBuilder() {
            Builder builder = new Builder();
            builder.bitrate = this.bitrate;
            builder.framerate = this.framerate;
            builder.kframeInterval = this.kframeInterval;
            builder.resolutionWidth = this.resolutionWidth;
            builder.resolutionHeight = this.resolutionHeight;
            return builder;
        }

        /**
         * A Builder made with new Builder() rather than toBuilder() leaves framerate and
         * kframeInterval at 0.
         */
        public static class Builder {
            private int bitrate;
            private int framerate;
            private int kframeInterval;
            private int resolutionWidth;
            private int resolutionHeight;

            /**
             * Each call returns a new Config, so changing the Builder later does not affect
             * configs already built.
             */
            public Config build() {
                Config config = new Config();
                config.bitrate = this.bitrate;
                config.framerate = this.framerate;
                config.kframeInterval = this.kframeInterval;
                config.resolutionWidth = this.resolutionWidth;
                config.resolutionHeight = this.resolutionHeight;
                return config;
            }

            public Builder setBitrate(int bitrate) {
                this.bitrate = bitrate;
                return this;
            }

            public Builder setResolutionHeight(int height) {
                this.resolutionHeight = height;
                return this;
            }

            public Builder setResolutionWidth(int width) {
                this.resolutionWidth = width;
                return this;
            }
        }
    }
}

/*
 * Data holder for a guide with display, title and description strings plus a "btns" object. That
 * object holds up to three button configs, nice, install and open, each with the same four string
 * fields. The @JsonField names are the JSON keys the mappers use, and every field is public and
 * null until set.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TransferGuide {
    @JsonField(name = "display")
    public String display;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "description")
    public String description;
    /**
     * Held as btnStyle but read and written under the key "btns".
     */
    @JsonField(name = "btns")
    public BtnStyle btnStyle;

    @JsonObject
    public static class BtnStyle {
        @JsonField(name = "nice")
        public Nice nice;
        @JsonField(name = "install")
        public Install install;
        @JsonField(name = "open")
        public Open open;

        /**
         * Nice, Install and Open have identical fields but stay separate types, each with its own
         * mapper.
         */
        @JsonObject
        public static class Nice {
            @JsonField(name = "show")
            public String show;
            /**
             * The key is spelled "dimiss_alert"; changing it here changes the JSON that the
             * mappers read and write.
             */
            @JsonField(name = "dimiss_alert")
            public String dismissAlert;
            @JsonField(name = "content")
            public String content;
            @JsonField(name = "click_url")
            public String clickUrl;
        }

        @JsonObject
        public static class Install {
            @JsonField(name = "show")
            public String show;
            @JsonField(name = "dimiss_alert")
            public String dismissAlert;
            @JsonField(name = "content")
            public String content;
            @JsonField(name = "click_url")
            public String clickUrl;
        }

        @JsonObject
        public static class Open {
            @JsonField(name = "show")
            public String show;
            @JsonField(name = "dimiss_alert")
            public String dismissAlert;
            @JsonField(name = "content")
            public String content;
            @JsonField(name = "click_url")
            public String clickUrl;
        }
    }
}

/*
 * Holds two plain text fields that take no part in JSON mapping, plus the annotated Pojo and Image
 * classes that the two mapper classes fill and write.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public final class DiscoverEmptyTpl {

    public String title = "";
    public String message = "";

    @JsonObject
    public static class Pojo {

        @JsonField(name = "image")
        public Image image;

        @JsonField(name = "log_sign")
        public String logSign = "";

        @JsonObject
        public static class Image {

            @JsonField(name = "type")
            public int type;

            @JsonField(name = "img_url")
            public String imgUrl = "";

            @JsonField(name = "height")
            public float height = 0F;

            @JsonField(name = "click_action")
            public String clickAction = "";

            /**
             * img_url and click_action start as "", so a missing key leaves an empty string;
             * footer_desc and button have no default and stay null when absent.
             */
            @JsonField(name = "footer_desc")
            public String footerDesc;

            @JsonField(name = "button")
            public String button;

        }

    }

}

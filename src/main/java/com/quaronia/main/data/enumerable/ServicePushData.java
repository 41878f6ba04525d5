/*
 * Wraps the optional resale icon that a service push carries; UserResaleIconInfo holds its label
 * text and two colour strings, all of them bound to snake_case JSON keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ServicePushData {

    @JsonObject
    public static class UserResaleIconInfo {
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "bg_color")
        public String bgColor;
    }

    @JsonField(name = "user_resale_icon")
    public UserResaleIconInfo userResaleIconInfo;
}

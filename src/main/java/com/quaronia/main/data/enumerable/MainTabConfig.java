/*
 * Bottom-tab configuration with separate icon, text and font colour settings for the checked and
 * unchecked states. Its JSON mapping is generated from the field annotations.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 首页底栏配置
 *
 */
@JsonObject
public class MainTabConfig {

    @JsonField(name = "checked")
    public TabConfig checkedConfig;

    @JsonField(name = "unchecked")
    public TabConfig uncheckedConfig;

    @JsonObject
    public static class TabConfig {
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "text")
        public String text;
        /**
         * Stored as the raw string from JSON; nothing here parses it into a colour.
         */
        @JsonField(name = "font_color")
        public String color;
    }

}

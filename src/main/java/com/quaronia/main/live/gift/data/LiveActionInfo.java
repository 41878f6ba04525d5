/*
 * Describes an item read from JSON: an id string, an int type, a picture string, a redirect string
 * and a list of ActionDetails. Each ActionDetails carries main and sub text with their font sizes,
 * text and background colors, and a font style. ColorConverter handles the colors, and the nested
 * FontStyleConverter maps the style strings to 0 or 1. The generated mappers call these converters
 * for each field.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonconverters.ColorConverter;

import java.util.List;

@JsonObject
public class LiveActionInfo {

    @JsonField(name = "activity_id")
    public String activityId;

    /**
     * Holds one of the Type constants by convention only, since any int from JSON is accepted.
     */
    @JsonField(name = "type")
    public @Type
    int type;

    @JsonField(name = "pic")
    public String pic;

    @JsonField(name = "redirect")
    public String redirect;

    /**
     * Null when "details" is missing or not an array.
     */
    @JsonField(name = "details")
    public List<ActionDetails> details;

    @JsonObject
    public static class ActionDetails {

        @JsonField(name = "font_size")
        public float fontSize;

        @JsonField(name = "text_color", typeConverter = ColorConverter.class)
        public int textColor;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "sub_content")
        public String subContent;

        @JsonField(name = "sub_font_size")
        public float subFontSize;

        @JsonField(name = "background_color", typeConverter = ColorConverter.class)
        public int backgroundColor;

        // 0 = default, 1 = bold
        @JsonField(name = "font_style", typeConverter = FontStyleConverter.class)
        public int fontStyle = 0;
    }

    /**
     * Maps "bold" to 1 and any other value to 0.
     */
    public static class FontStyleConverter extends StringBasedTypeConverter<Integer> {
        /**
         * The match is case-sensitive, so "Bold" gives 0. A null string gives 0.
         */
        @Override
        public Integer getFromString(String string) {
            // The null check runs first because a switch on a null String would throw.
            if (string == null) {
                return 0;
            }
            // The explicit "default" label shares the fallback branch, so "default" and an unknown
            // value like "italic" both give 0.
            switch (string) {
                case "bold":
                    return 1;
                case "default":
                default:
                    return 0;
            }
        }

        @Override
        public String convertToString(Integer object) {
            // Any value other than 1, such as 2 or -1, is written as "default" and reads back as
            // 0.
            switch (object) {
                case 1:
                    return "bold";
                case 0:
                default:
                    return "default";
            }
        }
    }

    /**
     * Declares the type constants used for the type field. It has no retention or value check of
     * its own, so nothing enforces these values at run time.
     */
    public @interface Type {
        /**
         * 可展开
         */
        int TYPE_1 = 1;
        /**
         * 文字+图片
         */
        int TYPE_2 = 2;
        /**
         * 只有图片
         */
        int TYPE_3 = 3;
        /**
         * 只有文字
         */
        int TYPE_4 = 4;
    }
}

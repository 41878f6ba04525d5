/*
 * A red envelope entry read from JSON: an id, texts, a display style and the sender's user data.
 * style travels as text and is held as one of the Type ints through StyleConverter. The raw user
 * Pojo becomes a User only when getUser is first called.
 */
package com.quaronia.main.live.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.main.data.enumerable.User;

@JsonObject
public class RedEnvelopeInfo {

    /**
     * An annotation whose constants are implicitly static final ints; it marks style as holding
     * one of them.
     */
    public @interface Type {
        int AVATAR = 0; //头像
        int WITHOUT_BUTTON = 1; //无按钮
        int BUTTON = 2; //按钮
    }

    @JsonField(name = "id")
    public long envelopeId; //红包Id

    @JsonField(name = "title")
    public String title; //标题

    @JsonField(name = "desc")
    public String desc; //描述

    @JsonField(name = "sub_desc")
    public String subDesc; //副描述

    @JsonField(name = "style", typeConverter = StyleConverter.class)
    @Type
    public int style; //红包样式

    @JsonField(name = "user_info")
    protected User.Pojo userInfo;

    private User user;

    /**
     * Converts userInfo on the first call and caches the result, so later changes to userInfo are
     * not seen once a User is cached. A null result is recomputed on the next call.
     */
    public User getUser() {
        if (user == null) {
            user = User.valueOf(userInfo);
        }
        return user;
    }

    public static class StyleConverter extends StringBasedTypeConverter<Integer> {

        @Override
        public Integer getFromString(String string) {
            // Null or empty text falls back to AVATAR.
            if (TextUtils.isEmpty(string)) {
                return Type.AVATAR;
            }

            // Matching is case sensitive, so "Button" falls through to AVATAR.
            switch (string) {
                case "avatar":
                    return Type.AVATAR;
                case "without_button":
                    return Type.WITHOUT_BUTTON;
                case "button":
                    return Type.BUTTON;
            }

            return Type.AVATAR;
        }

        @Override
        public String convertToString(Integer style) {
            // Reverses getFromString for the three Type values; a null style makes the unboxing
            // switch throw NullPointerException.
            switch (style) {
                case Type.AVATAR:
                    return "avatar";
                case Type.WITHOUT_BUTTON:
                    return "without_button";
                case Type.BUTTON:
                    return "button";
            }

            return "";
        }

    }
}

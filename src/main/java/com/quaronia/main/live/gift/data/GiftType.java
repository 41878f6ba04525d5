package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * 礼物类型
 * 0->普通礼物
 * <p>1 连送礼物</p>
 */
public enum GiftType {
    /**
     * code is the value used in JSON. label is not read by the converter.
     */
    NORMAL("0", "normal"),
    CONTINUED("1", "continued");

    public String code;
    public String label;

    GiftType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public static class GiftTypeConverter extends StringBasedTypeConverter<GiftType> {
        @Override
        public GiftType getFromString(String string) {
            // Only "0" and "1" are known, and anything else gives null. A null string is handled
            // first, as a switch on it throws NullPointerException.
            if (string == null) {
                return null;
            }
            switch (string) {
                case "0":
                    return NORMAL;
                case "1":
                    return CONTINUED;
            }
            return null;
        }

        @Override
        public String convertToString(GiftType object) {
            return object == null ? null : object.code;
        }
    }
}

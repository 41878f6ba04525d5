/*
 * Direction of a price change, with static conversion to and from the lowercase strings
 * "increase", "decrease" and "display".
 */
package com.quaronia.main.shop.enumerable;

import com.quaronia.utils.Log;

/**
 * 价格变化类型
 */
public enum PriceChangeType {
    DECREASE,
    INCREASE,
    DISPLAY;

    /**
     * Exact, case-sensitive match. null returns null silently, while any other unknown text such
     * as "Increase" is logged and also returns null.
     */
    public static PriceChangeType fromString(String s) {
        if (null == s) {
            return null;
        }

        switch (s) {
            case "increase":
                return PriceChangeType.INCREASE;
            case "decrease":
                return PriceChangeType.DECREASE;
            case "display":
                return PriceChangeType.DISPLAY;
            default:
                Log.e("TypeConverter", "getFromString invalid s : " + s);
                return null;
        }

    }


    /**
     * type must not be null, since switching on a null enum throws NullPointerException before the
     * default branch is reached.
     */
    public static String toValue(PriceChangeType type) {
        switch (type) {
            case INCREASE:
                return "increase";
            case DECREASE:
                return "decrease";
            case DISPLAY:
                return "display";
            default:
                Log.e("TypeConverter", "SkuSellInfo.TypeConverter convertToString invalid type : " + type);
                return null;
        }
    }
}

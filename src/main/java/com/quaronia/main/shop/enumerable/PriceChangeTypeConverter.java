/*
 * Lets LoganSquare read and write PriceChangeType through the same three lowercase strings as
 * PriceChangeType's own helpers. It adds null handling: convertToString returns null for a null
 * type, and getFromString returns null for empty text.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.utils.Log;

/**
 * @Title : 价格变化类型
 */
public class PriceChangeTypeConverter extends StringBasedTypeConverter<PriceChangeType> {
    @Override
    public String convertToString(PriceChangeType type) {
        // The null check runs before the switch, since switching on a null enum would throw.
        if (null == type) {
            return null;
        }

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

    @Override
    public PriceChangeType getFromString(String s) {
        // Empty or null text returns null without logging. Only non-empty unknown values such as
        // "up" are logged.
        if (TextUtils.isEmpty(s)) {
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
                Log.e("TypeConverter", "SkuSellInfo.TypeConverter getFromString invalid s : " + s);
                return null;
        }
    }
}

/*
 * Maps a show type, given as a word or as a numeric code, to one of six constants. The nested
 * converter turns these constants into JSON strings and back: writing uses the word in raw, and
 * reading accepts either form.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.utils.Log;

public enum ShowTypes {
    NORMAL("normal"),
    VIDEO("video"),
    OFFICIAL_BRAND("officialbrand"),
    TAG("tag"),
    SKU("sku"),
    NONE("none");

    public final String raw;

    ShowTypes(String raw) {
        this.raw = raw;
    }

    /**
     * Several inputs share one constant: "normal", "0", "99" and "6" give NORMAL, while "video",
     * "1", "3" and "7" give VIDEO. Unknown text is logged and gives NONE. A null argument throws,
     * because a string switch calls hashCode on it.
     */
    public static ShowTypes getInstance(String showType) {
        switch (showType) {
            case "normal":
            case "0":
            case "99":
                return NORMAL;
            case "1":
                return VIDEO;
            case "2":
                return OFFICIAL_BRAND;
            case "4":
                return TAG;
            case "5":
                return SKU;
            case "video":
                return VIDEO;
            case "officialbrand":
                return OFFICIAL_BRAND;
            case "tag":
                return TAG;
            case "sku":
                return SKU;
            case "3":
                return VIDEO;
            case "7":
                return VIDEO;
            case "6":
                return NORMAL;
            default:
                Log.d("ShowTypes parse error for " + showType);
                return NONE;
        }
    }

    public static class ShowTypesJsonConverter extends
            StringBasedTypeConverter<ShowTypes> {

        @Override
        public String convertToString(ShowTypes object) {
            // A null constant becomes a null JSON string.
            if (object == null) {
                return null;
            }
            return object.raw;
        }

        @Override
        public ShowTypes getFromString(String string) {
            // NORMAL is kept only when getInstance throws, as for a null string; unknown text
            // still comes back as NONE.
            ShowTypes showTypes = NORMAL;
            try {
                showTypes = getInstance(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return showTypes;
        }
    }
}

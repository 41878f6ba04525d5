package unnamed;

import android.text.TextUtils;

/**
 * Numbers the SNKRS detail's server strings carry (seconds left, an image's width to height ratio); an empty
 * or unparsable one is 0.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}

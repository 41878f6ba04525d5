/*
 * Builds a fresh SimpleDateFormat from a pattern and locale on each call; no instance is kept or
 * shared.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats by pattern and locale.
 */
public final class DateFormatHelper {

    private DateFormatHelper() {
    }

    public static SimpleDateFormat create(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }
}

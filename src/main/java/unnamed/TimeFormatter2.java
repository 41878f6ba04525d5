package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats by pattern (e.g. "yyyyMMdd_HHmmss", "mm:ss"); each call gives a new
 * SimpleDateFormat, so callers on any thread may use it.
 */
public final class TimeFormatter2 {

    private TimeFormatter2() {
    }

    public static SimpleDateFormat getFormatter(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }

    public static SimpleDateFormat getFormatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static SimpleDateFormat getInstance(String pattern, Locale locale) {
        return getFormatter(pattern, locale);
    }

    public static SimpleDateFormat get(String pattern) {
        return getFormatter(pattern);
    }

    public static SimpleDateFormat of(String pattern) {
        return getFormatter(pattern);
    }

    public static SimpleDateFormat ofPattern(String pattern) {
        return getFormatter(pattern);
    }
}

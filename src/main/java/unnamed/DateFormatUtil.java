package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats by pattern. SimpleDateFormat is not thread-safe, so each call gets its own.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}

package countdown;

import com.quaronia.main.views.countdownview.CountdownStyle;

/**
 * Picks the countdown units for a time left: a day or more shows days and hours, less shows
 * hours, minutes and seconds.
 */
public final class CountdownConfigHelper {

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    private CountdownConfigHelper() {
    }

    public static CountdownStyle buildConfig(long millisLeft) {
        boolean showDay = millisLeft >= ONE_DAY;
        return new CountdownStyle.StyleBuilder()
                .setShowDay(showDay)
                .setShowHour(true)
                .setShowMinute(!showDay)
                .setShowSecond(!showDay);
    }
}

package v5;

import com.quaronia.main.views.countdownview.CountdownConfig;

/**
 * Picks the countdown units for a time left: a day or more shows days and hours, less shows
 * hours, minutes and seconds.
 */
public final class CountdownConfigFactory {

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    private CountdownConfigFactory() {
    }

    public static CountdownConfig create(long millisLeft) {
        boolean showDay = millisLeft >= ONE_DAY;
        return new CountdownConfig.Builder()
                .setShowDay(showDay)
                .setShowHour(true)
                .setShowMinute(!showDay)
                .setShowSecond(!showDay)
                .build();
    }
}

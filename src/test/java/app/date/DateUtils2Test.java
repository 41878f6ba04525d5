package app.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The video picker states its duration limits in minutes, and the shop parses dates, through DateUtils2. */
public class DateUtils2Test {

    @Test
    public void durationLimitsInWholeMinutesAndDatesRoundTrip() {
        assertEquals(3, DateUtils2.toMinutes(3 * 60 * 1000L + 59 * 1000L));
        assertEquals(1, DateUtils2.toHours(90_000_000L));
        assertEquals(1, DateUtils2.toDays(90_000_000L));
        long day = DateUtils2.parseDate("2024-02-29").getTime();
        assertEquals("2024-02-29", DateUtils2.formatDate(day));
        assertNull("an unreadable date gives null", DateUtils2.parseDate("29.02.2024"));
    }
}

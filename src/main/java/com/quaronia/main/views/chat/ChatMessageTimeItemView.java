/*
 * Shows a message timestamp as a row, and provides a static formatter that turns a time into a
 * relative label. The two date formats are static and are built once, by the first constructor
 * call, using the default time zone at that moment. formatTime chooses a pattern from the
 * chat_time_format array by the message's age in whole seconds. setData shows formatTime's result
 * for the message time against the current clock.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppUtils;

public class ChatMessageTimeItemView extends RelativeLayout {
    private TextView timeView;

    private static SimpleDateFormat dateFormat = null;
    private static SimpleDateFormat fullDateFormat = null;

    public ChatMessageTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The formats are shared by all instances. Checking dateFormat alone covers both, because
        // they are assigned together in this block.
        if (dateFormat == null) {
            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            dateFormat.setTimeZone(timeZone);
            fullDateFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.US);
            fullDateFormat.setTimeZone(timeZone);
        }

        LayoutInflater.from(context).inflate(R.layout.chat_message_time_item_view, this);
        timeView = (TextView) findViewById(R.id.timeView);
    }

    public static String formatTime(long mt, long now) {
        // The array must hold at least four entries, since indices 0 to 3 are read.
        String[] patterns = NiceApplication.getApplication().getResources().getStringArray(R.array.chat_time_format);
        String s = "";
        Context context = NiceApplication.getApplication();
        Locale currentLocale = AppUtils.getLocale();
        // Both times are cut to whole seconds before subtracting. A future mt gives a negative v,
        // which falls into the first branch.
        long v = now / 1000 - mt / 1000;// seconds

        // The buckets are: up to 86400 s uses patterns[0]; up to 172800 s shows patterns[1] as
        // literal text; up to 604800 s formats with patterns[2]; anything older goes to the year
        // check. Example: v = 90000, which is 25 hours, gives patterns[1].
        if (v <= 24 * 3600) {
            // Locale.ENGLISH makes any AM/PM markers come out in English, so the replace calls can
            // match them before substituting localized strings.
            s = AppUtils.formatTime(mt, patterns[0], Locale.ENGLISH)
                    .replace("AM", context.getString(R.string.chat_am))
                    .replace("PM", context.getString(R.string.chat_pm));
        } else if (v > 24 * 3600 && v <= 2 * 24 * 3600) {
            s = patterns[1];
        } else if (v > 2 * 24 * 3600 && v <= 7 * 24 * 3600) {
            s = AppUtils.formatTime(mt, patterns[2], currentLocale);
        } else {
            // one week before
            // The year of now is worked out on each call, so it follows the clock.
            String nowYear = AppUtils.formatTime(now, "yyyy", currentLocale);
            String yearTime = AppUtils.formatTime(mt, "yyyy", currentLocale);
            // A time in the same calendar year as now uses patterns[3]. Otherwise the locale's
            // MEDIUM date style is used.
            if (nowYear.equals(yearTime)) {
                s = AppUtils.formatTime(mt, patterns[3], currentLocale);
            } else {
                s = AppUtils.formatDate(mt, DateFormat.getDateInstance(DateFormat.MEDIUM, currentLocale));
            }
        }
        return s;
    }

    public void setData(ChatMessage message) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(message.time);
        timeView.setText(fullDateFormat.format(calendar.getTime()));
        timeView.setText(formatTime(message.time, System.currentTimeMillis()));
    }
}

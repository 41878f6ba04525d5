/*
 * A row that shows when a chat message was sent, as either a relative or an absolute time. The
 * constructor lazily creates two static SimpleDateFormat instances in the device's current time
 * zone, shared by every instance, and then inflates the layout. formatChatTime picks a label from
 * the whole seconds between a message time and a reference time. The choices are: a clock time up
 * to 86400 s, a fixed resource string up to 172800 s, a resource pattern up to 604800 s, and
 * beyond that either a resource pattern or a medium date, depending on whether the year matches.
 * setData ends by showing message.createTime formatted against the current device time.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.KeyboardUtils;

public class ChatMessageTimeItemView extends RelativeLayout {
    private TextView timeView;
    /**
     * Static and set only once, so the first instance constructed fixes the time zone for every
     * later instance.
     */
    private static SimpleDateFormat timeFormat;
    private static SimpleDateFormat dateTimeFormat;

    public ChatMessageTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Only timeFormat is tested, so both formats must always be created together, as they are
        // here.
        if (timeFormat == null) {
            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            timeFormat.setTimeZone(timeZone);
            dateTimeFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.US);
            dateTimeFormat.setTimeZone(timeZone);
        }
        
        LayoutInflater.from(context).inflate(R.layout.chat_message_time_item_view, this);
        timeView = (TextView) findViewById(R.id.time_view);
    }

    public static String formatChatTime(long time, long serverTime) {
        Context context = NiceApplication.getAppContext();
        // The array must hold at least four entries, because indices 0 to 3 are read below.
        String[] dateFormat = context.getResources().getStringArray(R.array.chat_message_time_item_view_date_format);
        Locale lc = KeyboardUtils.getLocale(context);

        // Both inputs are in milliseconds; integer division truncates each to whole seconds before
        // the subtraction.
        long todayInSeconds = (serverTime / 1000);
        long dateTimeInSeconds = (time / 1000);
        long delta = todayInSeconds - dateTimeInSeconds;

        String result;
        // 一天内
        if (delta <= 86400L) {
            // Follows the device's 24-hour setting. The 12-hour branch formats in English so that
            // the literal AM and PM markers can be replaced with the two string resources.
            if (DateFormat.is24HourFormat(context)) {
                result = new SimpleDateFormat("HH:mm").format(new Date(time));
            } else {
                result = KeyboardUtils.formatDate(time, dateFormat[0], Locale.ENGLISH).replace("AM", context.getString(R.string.chat_message_time_item_view_result))
                        .replace("PM", context.getString(R.string.chat_message_time_item_view_result_2));
            }
        } else if (delta <= 172800L) {
            // Used as is, with no time formatted into it, so every message in this range gets the
            // same text.
            result = dateFormat[1];
        } else if (delta <= 604800L) {
            // From about two to seven days old, the message time is formatted with pattern
            // dateFormat[2] in the locale lc.
            result = KeyboardUtils.formatDate(time, dateFormat[2], lc);
        } else {
            // The year of serverTime is worked out on each call, so it follows the clock.
            String serverYear = KeyboardUtils.formatDate(serverTime, "yyyy", lc);
            String curYear = KeyboardUtils.formatDate(time, "yyyy", lc);
            // The years are compared as text. A message from earlier in the reference year uses
            // dateFormat[3]; one from a different year uses the medium date format, which shows
            // the year.
            if (serverYear.equals(curYear)) {
                result = KeyboardUtils.formatDate(time, dateFormat[3], lc);
            } else {
                result = KeyboardUtils.formatDate(time, java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, lc));
            }
        }
        return result;
    }
    
    public void setData(ChatMessage message) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(message.createTime);
        timeView.setText(dateTimeFormat.format(calendar.getTime()));
        // Passes the device clock as the reference time, so the label reflects the moment the row
        // was bound and does not update on its own.
        timeView.setText(formatChatTime(message.createTime, System.currentTimeMillis()));
    }
}

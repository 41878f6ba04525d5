package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 时钟视图，逐位显示小时和分钟
 */
@EViewGroup
public class ClockView extends RelativeLayout {

    /**
     * Public and non-final, so any code can reassign this tag.
     */
    public static String TAG = ClockView.class.getSimpleName();

    private WeakReference<Context> contextRef;

    /**
     * The eight digit fields are set only by ClockView_ after inflation. A ClockView built
     * directly never assigns them, so they stay null.
     */
    @ViewById
    protected TextView hourTenFirst;
    @ViewById
    protected TextView hourTenSecond;
    @ViewById
    protected TextView hourSingleFirst;
    @ViewById
    protected TextView hourSingleSecond;
    @ViewById
    protected TextView minuteTenFirst;
    @ViewById
    protected TextView minuteTenSecond;
    @ViewById
    protected TextView minuteSingleFirst;
    @ViewById
    protected TextView minuteSingleSecond;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a weak reference is kept here, so this field adds no strong reference of its own to
        // the context.
        contextRef = new WeakReference<>(context);
    }

    /**
     * Shows two times (ms) on the flip clock: each digit's first face the old time, its second
     * face the new one. An old time below 0 shows the new time on both faces; a new time below 0
     * shows the old one on both.
     */
    public void setTime(long oldTime, long newTime) {
        String from = digits(oldTime >= 0 ? oldTime : newTime);
        String to = digits(newTime >= 0 ? newTime : oldTime);
        TextView[] firsts = {hourTenFirst, hourSingleFirst, minuteTenFirst, minuteSingleFirst};
        TextView[] seconds = {hourTenSecond, hourSingleSecond, minuteTenSecond, minuteSingleSecond};
        for (int i = 0; i < 4; i++) {
            if (firsts[i] != null) {
                firsts[i].setText(String.valueOf(from.charAt(i)));
                firsts[i].setTranslationY(0f);
                firsts[i].setAlpha(1f);
            }
            if (seconds[i] != null) {
                seconds[i].setText(String.valueOf(to.charAt(i)));
                seconds[i].setAlpha(from.charAt(i) == to.charAt(i) ? 1f : 0f);
            }
        }
    }

    /**
     * Turns each digit whose faces differ from its first face to its second: up moves the old
     * digit up and out and the new one in from below, down the other way.
     */
    public void flip(boolean up) {
        TextView[] firsts = {hourTenFirst, hourSingleFirst, minuteTenFirst, minuteSingleFirst};
        TextView[] seconds = {hourTenSecond, hourSingleSecond, minuteTenSecond, minuteSingleSecond};
        for (int i = 0; i < 4; i++) {
            TextView first = firsts[i];
            TextView second = seconds[i];
            if (first == null || second == null || first.getText().toString().equals(second.getText().toString())) {
                continue;
            }
            float distance = first.getHeight() > 0 ? first.getHeight() : 40f;
            first.animate().translationY(up ? -distance : distance).alpha(0f).setDuration(400L).start();
            second.setTranslationY(up ? distance : -distance);
            second.animate().translationY(0f).alpha(1f).setDuration(400L).start();
        }
    }

    /** The time's hour and minute as four digits, e.g. 9:05 gives "0905". */
    private static String digits(long time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(Math.max(0L, time));
        return String.format(java.util.Locale.US, "%02d%02d",
                calendar.get(java.util.Calendar.HOUR_OF_DAY), calendar.get(java.util.Calendar.MINUTE));
    }
}

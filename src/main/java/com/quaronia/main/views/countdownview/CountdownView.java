/*
 * Counts down against an absolute end time on SystemClock.elapsedRealtime, which wall-clock
 * changes do not move. start stores endAt and runs tick at once. tick renders the time left and
 * reposts itself on a main-looper handler until it reaches zero, and the running flag tells a
 * stale post to quit. render splits the milliseconds into units, picks the ones to show, and
 * builds spanned text in which every number and suffix carries a PartSpan that measures and paints
 * it. Detaching only removes the pending post and leaves running set, so reattaching resumes from
 * the same endAt.
 */
package com.quaronia.main.views.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the time left until an end point and counts it down: {@link #start(long)} begins at the
 * given milliseconds, the text is redrawn every second (every 10 ms with milliseconds shown),
 * {@link #stop()} halts it, and at zero the {@link OnCountdownEndListener} is told once. What is
 * shown and how comes from a {@link CountdownConfig} ({@link #applyConfig}) or a
 * {@link CountdownStyle} ({@link #dynamicShow}).
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    /**
     * Indexed like render's unit arrays (day, hour, minute, second, hundredths); the hundredths
     * get no unit.
     */
    private static final String[] UNIT_SUFFIXES = {"天", "时", "分", "秒", ""};

    /**
     * Main looper, so reposted ticks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownConfig config = new CountdownConfig();
    private OnCountdownEndListener endListener;
    /**
     * Absolute end in elapsedRealtime milliseconds; only meaningful while running.
     */
    private long endAt;
    /**
     * Kept for autoStart, which restarts the full duration on attach.
     */
    private long lastDuration;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long remain = endAt - SystemClock.elapsedRealtime();
            // Clearing running before the listener means the end is reported once, and a listener
            // may call start again.
            if (remain <= 0) {
                running = false;
                render(0);
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
                return;
            }
            render(remain);
            long step = Boolean.TRUE.equals(config.showMillisecond) ? 10 : 1000;
            // The next frame lands on the next whole step of the time left.
            long delay = remain % step;
            // With 3450 ms left and a 1000 ms step, the wait is 450 ms, which aims the next frame
            // at the 3000 boundary. When the remainder lands exactly on a boundary, a full step is
            // waited instead of 0.
            handler.postDelayed(this, delay == 0 ? step : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    public void setOnCountdownEndListener(@Nullable OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    /** Starts (or restarts) a countdown of millisInFuture ms; zero or less ends it at once. */
    public void start(long millisInFuture) {
        // stop first clears any pending tick, so two loops never run at once. lastDuration is
        // stored even when it is zero or less, which autoStart then ignores. The first render
        // happens inside this call, since tick runs directly.
        stop();
        lastDuration = millisInFuture;
        if (millisInFuture <= 0) {
            render(0);
            if (endListener != null) {
                endListener.onEnd(this);
            }
            return;
        }
        endAt = SystemClock.elapsedRealtime() + millisInFuture;
        running = true;
        tick.run();
    }

    public void stop() {
        // Leaves the shown text as it is.
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Shows the given time left without counting down.
     */
    public void updateShow(long millis) {
        // Negative input shows as zero; the end listener is not called.
        stop();
        render(Math.max(0, millis));
    }

    public void applyConfig(@Nullable CountdownConfig config) {
        // A null config falls back to the defaults. The object is kept rather than copied, so
        // later changes to it appear on the next render.
        this.config = config != null ? config : new CountdownConfig();
        refresh();
    }

    public void dynamicShow(@Nullable CountdownStyle style) {
        // Passes the style's own config object.
        applyConfig(style != null ? style.config : null);
    }

    private void refresh() {
        // Uses the live remainder while running; a stopped view is redrawn as zero, not with its
        // last value.
        render(running ? Math.max(0, endAt - SystemClock.elapsedRealtime()) : 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running here means the view was detached mid-countdown. tick reruns at once from the
        // stored endAt, and if the end passed meanwhile, it ends and notifies now.
        if (running) {
            handler.removeCallbacks(tick);
            tick.run();
        } else if (config.autoStart && lastDuration > 0) {
            // With autoStart, a stopped view restarts its last positive duration from the
            // beginning.
            start(lastDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending tick is removed; running stays set so onAttachedToWindow can resume.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void render(long remain) {
        // With 90,061,230 ms left, this gives day 1, hour 1, minute 1, second 1 and hundredths 23;
        // under the default config it renders as "1天01:01:01".
        long day = remain / 86_400_000L;
        long hour = remain / 3_600_000L % 24;
        long minute = remain / 60_000L % 60;
        long second = remain / 1000L % 60;
        long milli = remain % 1000 / 10;
        boolean showDay = show(config.showDay, day > 0);
        // A hidden day folds its hours into the hour field.
        if (!showDay) {
            hour += day * 24;
        }
        boolean showHour = show(config.showHour, showDay || hour > 0);
        // A hidden hour likewise moves into the minutes: 2 h 5 min with hours hidden shows 125
        // minutes. Minutes are not folded into seconds.
        if (!showHour) {
            minute += hour * 60;
        }
        // Automatic visibility cascades: a unit shows once any larger unit shows or its own value
        // is above zero.
        boolean showMinute = show(config.showMinute, showHour || minute > 0);
        boolean showSecond = show(config.showSecond, true);
        boolean showMilli = show(config.showMillisecond, false);

        boolean unitFormat = config.format == CountdownConfig.FORMAT_UNIT;
        long[] values = {day, hour, minute, second, milli};
        boolean[] shown = {showDay, showHour, showMinute, showSecond, showMilli};
        // Index of the last shown unit, which gets no suffix in colon format; it stays -1 when
        // nothing is shown, leaving the text empty.
        int last = -1;
        for (int i = 0; i < shown.length; i++) {
            if (shown[i]) {
                last = i;
            }
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (!shown[i]) {
                continue;
            }
            // Days are unpadded and other units get at least two digits; %02d widens rather than
            // cuts, so 125 minutes stays "125".
            appendTime(text, i == 0 ? String.valueOf(values[i]) : String.format("%02d", values[i]));
            String suffix;
            if (unitFormat) {
                suffix = UNIT_SUFFIXES[i];
            } else if (i == last) {
                suffix = "";
            } else {
                // Colon format puts 天 after the day, "." between seconds and hundredths, and ":"
                // elsewhere; 5 min 9.23 s with hundredths shown reads "05:09.23".
                suffix = i == 0 ? "天" : i == 3 ? "." : ":";
            }
            if (!suffix.isEmpty()) {
                appendSuffix(text, suffix);
            }
        }
        setText(text);
    }

    private static boolean show(Boolean flag, boolean auto) {
        // An explicit flag wins; null falls back to the automatic rule.
        return flag != null ? flag : auto;
    }

    private int timeColor() {
        // STYLE_HIGHLIGHT draws the digits in backgroundColor; without one, it falls back to the
        // normal time colour.
        if (config.style == CountdownConfig.STYLE_HIGHLIGHT && config.backgroundColor != null) {
            return config.backgroundColor;
        }
        return config.timeTextColor != null ? config.timeTextColor : getCurrentTextColor();
    }

    private void appendTime(SpannableStringBuilder text, String digits) {
        int start = text.length();
        text.append(digits);
        // Only STYLE_BACKGROUND gives the digits a box.
        Integer background = config.style == CountdownConfig.STYLE_BACKGROUND ? config.backgroundColor : null;
        // Time spans take no margin and are centred vertically (gravity 1).
        text.setSpan(new PartSpan(sp(config.timeTextSize), timeColor(), config.timeTextBold, background,
                        config.backgroundRadius, config.segmentSize, 0, 1),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendSuffix(SpannableStringBuilder text, String suffix) {
        int start = text.length();
        text.append(suffix);
        // Suffixes fall back to the view's current text colour and never get a background.
        int color = config.suffixTextColor != null ? config.suffixTextColor : getCurrentTextColor();
        text.setSpan(new PartSpan(sp(config.suffixTextSize), color, config.suffixTextBold, null, 0, 0,
                        config.suffixMargin, config.suffixGravity),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Draws one time segment or suffix with its own size, colour and weight, optionally on a
     * rounded background, with a side margin and a vertical gravity (0 top, 1 center, 2 baseline).
     */
    private static final class PartSpan extends ReplacementSpan {
        private final float textSize;
        private final int color;
        private final boolean bold;
        private final Integer background;
        private final float radius;
        private final float minSize;
        private final float margin;
        private final int gravity;

        PartSpan(float textSize, int color, boolean bold, Integer background, float radius, float minSize,
                 float margin, int gravity) {
            this.textSize = textSize;
            this.color = color;
            this.bold = bold;
            this.background = background;
            this.radius = radius;
            this.minSize = minSize;
            this.margin = margin;
            this.gravity = gravity;
        }

        private Paint prepare(Paint paint) {
            // Works on a copy, so the TextView's own paint keeps its size, colour and typeface.
            Paint p = new Paint(paint);
            p.setTextSize(textSize);
            p.setColor(color);
            p.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return p;
        }

        private float contentWidth(Paint p, CharSequence text, int start, int end) {
            float w = p.measureText(text, start, end);
            // With a background, a third of the text size is added as padding and the width is
            // raised to minSize: 30 px of text at size 36 gives 42, or 50 with minSize 50.
            return background != null ? Math.max(w + p.getTextSize() / 3, minSize) : w;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            Paint p = prepare(paint);
            // Widens the line's metrics to this span's font so a larger part is not clipped.
            if (fm != null) {
                Paint.FontMetricsInt own = p.getFontMetricsInt();
                fm.ascent = Math.min(fm.ascent, own.ascent);
                fm.top = Math.min(fm.top, own.top);
                fm.descent = Math.max(fm.descent, own.descent);
                fm.bottom = Math.max(fm.bottom, own.bottom);
            }
            // The margin is added on both sides and the total is floored at 0: content 20 with
            // margin -15 gives -10, which is returned as 0.
            return Math.max(0, Math.round(contentWidth(p, text, start, end) + 2 * margin));
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            Paint p = prepare(paint);
            float width = contentWidth(p, text, start, end);
            float left = x + margin;
            Paint.FontMetrics fm = p.getFontMetrics();
            float baseline;
            // Gravity 0 hangs the text from the line top, 1 centres the glyph box between top and
            // bottom, and any other value uses the line's baseline y.
            if (gravity == 0) {
                baseline = top - fm.ascent;
            } else if (gravity == 1) {
                baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
            } else {
                baseline = y;
            }
            if (background != null) {
                Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
                bg.setColor(background);
                // The box is at least minSize tall, centred on the text's vertical middle, and
                // contentWidth wide.
                float height = Math.max(fm.descent - fm.ascent, minSize);
                float centerY = baseline + (fm.ascent + fm.descent) / 2f;
                canvas.drawRoundRect(new RectF(left, centerY - height / 2, left + width, centerY + height / 2),
                        radius, radius, bg);
            }
            float textWidth = p.measureText(text, start, end);
            // The text is centred horizontally inside the possibly padded width.
            canvas.drawText(text, start, end, left + (width - textWidth) / 2, baseline, p);
        }
    }
}

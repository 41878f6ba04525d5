package com.quaronia.main.views.countdownview;

/**
 * How a {@link CountdownView} shows the time left: which units, text sizes (sp), colours, bold,
 * suffixes and the look of the time segments. A null show flag means "show the unit only while it
 * or a larger unit is above zero". Made with {@link Builder}.
 */
public class CountdownConfig {
    /** Suffixes ":" between units (HH:mm:ss). */
    public static final int FORMAT_COLON = 0;
    /** Unit suffixes 天/时/分/秒. */
    public static final int FORMAT_UNIT = 1;

    /** Time digits as plain text. */
    public static final int STYLE_TEXT = 0;
    /** Time digits on a filled background (backgroundColor). */
    public static final int STYLE_BACKGROUND = 1;
    /** Time digits in the background colour, suffixes in the text colour. */
    public static final int STYLE_HIGHLIGHT = 2;

    Boolean showDay;
    Boolean showHour;
    Boolean showMinute;
    Boolean showSecond = Boolean.TRUE;
    Boolean showMillisecond = Boolean.FALSE;
    float timeTextSize = 12f;
    Integer timeTextColor;
    boolean timeTextBold;
    float suffixTextSize = 12f;
    Integer suffixTextColor;
    boolean suffixTextBold;
    /** 0 top, 1 center, 2 bottom. */
    int suffixGravity = 1;
    /** Extra space (px) on each side of a suffix; negative pulls the suffix closer. */
    float suffixMargin;
    int format = FORMAT_COLON;
    int style = STYLE_TEXT;
    Integer backgroundColor;
    float backgroundRadius;
    float segmentSize;
    boolean autoStart;

    public static class Builder {
        private final CountdownConfig config = new CountdownConfig();

        public Builder setShowDay(boolean show) {
            config.showDay = show;
            return this;
        }

        public Builder setShowHour(boolean show) {
            config.showHour = show;
            return this;
        }

        public Builder setShowMinute(boolean show) {
            config.showMinute = show;
            return this;
        }

        public Builder setShowSecond(boolean show) {
            config.showSecond = show;
            return this;
        }

        public Builder setShowMillisecond(boolean show) {
            config.showMillisecond = show;
            return this;
        }

        public Builder setTimeTextSize(float sp) {
            config.timeTextSize = sp;
            return this;
        }

        public Builder setTimeTextColor(int color) {
            config.timeTextColor = color;
            return this;
        }

        public Builder setTimeTextBold(boolean bold) {
            config.timeTextBold = bold;
            return this;
        }

        public Builder setSuffixTextSize(float sp) {
            config.suffixTextSize = sp;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            config.suffixTextColor = color;
            return this;
        }

        public Builder setSuffixTextBold(boolean bold) {
            config.suffixTextBold = bold;
            return this;
        }

        public Builder setSuffixGravity(int gravity) {
            config.suffixGravity = gravity;
            return this;
        }

        public Builder setSuffixMargin(float margin) {
            config.suffixMargin = margin;
            return this;
        }

        public Builder setFormat(int format) {
            config.format = format;
            return this;
        }

        /** Time and suffix text size together. */
        public Builder setTextSize(float sp) {
            config.timeTextSize = sp;
            config.suffixTextSize = sp;
            return this;
        }

        /** Time and suffix colour together. */
        public Builder setTextColor(int color) {
            config.timeTextColor = color;
            config.suffixTextColor = color;
            return this;
        }

        public Builder setBold(boolean bold) {
            config.timeTextBold = bold;
            config.suffixTextBold = bold;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            config.backgroundColor = color;
            return this;
        }

        public Builder setStyle(int style) {
            config.style = style;
            return this;
        }

        /** Starts again from the last duration when the view is attached to a window. */
        public Builder setAutoStart(boolean autoStart) {
            config.autoStart = autoStart;
            return this;
        }

        public CountdownConfig build() {
            return config;
        }
    }
}

/*
 * Bundles a CountdownConfig that CountdownView.dynamicShow reads directly. StyleBuilder is itself
 * a CountdownStyle, so its chained setters write into the inherited config, and the builder object
 * is passed as the style with no build step. SegmentBuilder only holds background values until
 * setBackgroundInfo copies them into that config.
 */
package com.quaronia.main.views.countdownview;

/**
 * A look for {@link CountdownView#dynamicShow(CountdownStyle)}: the text part is set through
 * {@link StyleBuilder}, the time segments' background through {@link SegmentBuilder}.
 */
public class CountdownStyle {
    /**
     * Starts with CountdownConfig's defaults: seconds shown, milliseconds hidden, 12sp text and
     * colon format.
     */
    final CountdownConfig config = new CountdownConfig();

    public static class StyleBuilder extends CountdownStyle {
        public StyleBuilder setShowDay(boolean show) {
            config.showDay = show;
            return this;
        }

        public StyleBuilder setShowHour(boolean show) {
            config.showHour = show;
            return this;
        }

        public StyleBuilder setShowMinute(boolean show) {
            config.showMinute = show;
            return this;
        }

        public StyleBuilder setShowSecond(boolean show) {
            config.showSecond = show;
            return this;
        }

        public StyleBuilder setShowMillisecond(boolean show) {
            config.showMillisecond = show;
            return this;
        }

        public StyleBuilder setTimeTextSize(float sp) {
            config.timeTextSize = sp;
            return this;
        }

        public StyleBuilder setTimeTextColor(int color) {
            config.timeTextColor = color;
            return this;
        }

        public StyleBuilder setTimeTextBold(boolean bold) {
            config.timeTextBold = bold;
            return this;
        }

        public StyleBuilder setSuffixTextSize(float sp) {
            config.suffixTextSize = sp;
            return this;
        }

        public StyleBuilder setSuffixTextColor(int color) {
            config.suffixTextColor = color;
            return this;
        }

        public StyleBuilder setSuffixTextBold(boolean bold) {
            config.suffixTextBold = bold;
            return this;
        }

        public StyleBuilder setSuffixGravity(int gravity) {
            config.suffixGravity = gravity;
            return this;
        }

        /** Puts each time segment on the background the segment builder describes. */
        public StyleBuilder setBackgroundInfo(SegmentBuilder segment) {
            // Copies the segment's values at call time, so later changes to the segment builder
            // are not seen, and switches the style to STYLE_BACKGROUND. A segment without setColor
            // leaves the colour null, and CountdownView then draws the digits with no background.
            config.style = CountdownConfig.STYLE_BACKGROUND;
            config.backgroundColor = segment.color;
            config.backgroundRadius = segment.radius;
            config.segmentSize = segment.size;
            return this;
        }
    }

    public static class SegmentBuilder {
        /**
         * Package-private so setBackgroundInfo can read them; a size of 0 sets no minimum.
         */
        float size;
        float radius;
        /**
         * Null until setColor is called.
         */
        Integer color;
        boolean showDivisionLine;

        /** Minimum width and height of a segment, in px. */
        public SegmentBuilder setSize(float size) {
            this.size = size;
            return this;
        }

        public SegmentBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public SegmentBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public SegmentBuilder setShowDivisionLine(boolean show) {
            this.showDivisionLine = show;
            return this;
        }
    }
}

/*
 * Span that replaces its covered text with empty space of a fixed pixel width set at construction.
 */
package com.quaronia.main.live.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedWidthSpan extends ReplacementSpan {
    private int width;

    public FixedWidthSpan(int width) {
        this.width = width;
    }

    /**
     * Nothing is drawn, so the covered characters stay invisible.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
                     @IntRange(from = 0) int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        // No drawing needed
    }

    /**
     * The width ignores the paint and the text, and fm is left unchanged, so this span never
     * alters the line height.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start,
                       @IntRange(from = 0) int end,
                       @Nullable Paint.FontMetricsInt fm) {
        return width;
    }
}

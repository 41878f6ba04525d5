package com.quaronia.main.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws a text range at a font size given in pixels. With align {@link #ALIGN_CENTER} the range is centred
 * vertically on the line (used for a small currency sign in front of larger digits); otherwise it sits on the
 * line's baseline.
 */
public class FontSizeSpan extends ReplacementSpan {

    public static final int ALIGN_BASELINE = 0;
    public static final int ALIGN_CENTER = 2;

    private final int fontSize;
    private final int align;

    public FontSizeSpan(int fontSize, int align) {
        this.fontSize = fontSize;
        this.align = align;
    }

    private TextPaint sizedPaint(Paint paint) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(fontSize);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        TextPaint p = sizedPaint(paint);
        if (fm != null && align != ALIGN_CENTER) {
            Paint.FontMetricsInt own = p.getFontMetricsInt();
            Paint.FontMetricsInt line = paint.getFontMetricsInt();
            fm.ascent = Math.min(own.ascent, line.ascent);
            fm.top = Math.min(own.top, line.top);
            fm.descent = Math.max(own.descent, line.descent);
            fm.bottom = Math.max(own.bottom, line.bottom);
        }
        return Math.round(p.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint p = sizedPaint(paint);
        float baseline = y;
        if (align == ALIGN_CENTER) {
            Paint.FontMetrics own = p.getFontMetrics();
            baseline = (top + bottom) / 2f - (own.ascent + own.descent) / 2f;
        }
        canvas.drawText(text, start, end, x, baseline, p);
    }
}

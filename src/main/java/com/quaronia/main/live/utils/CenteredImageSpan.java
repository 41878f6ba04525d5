/*
 * Image span that centres its drawable on the vertical middle of the text line rather than on the
 * baseline. getSize widens the line's font metrics when the drawable is taller than the text, and
 * draw then translates the canvas so that the drawable's middle meets the text's middle.
 */
package com.quaronia.main.live.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    private static final String TAG = "CenteredImageSpan";

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        canvas.save();

        // center the drawable on the middle of the text line
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // The text middle is y + descent - (descent - ascent) / 2, and half the drawable height is
        // then subtracted. With y 100, ascent -40, descent 10 and a 20px drawable, the middle is
        // 85 and the drawable is drawn from 75 to 95.
        int transY = y + fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2
                - (b.getBounds().bottom - b.getBounds().top) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm
    ) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;

            int centerY = fmPaint.ascent + fontHeight / 2;

            // Metrics are relative to the baseline. With ascent -40 and descent 10, centerY is
            // -15; a 60px drawable then gives ascent -45 and descent 15, so the line grows around
            // the same middle that draw uses.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }

        // The right edge of the bounds serves as the advance width, which equals the drawable
        // width only while the bounds start at x 0.
        return rect.right;
    }

}

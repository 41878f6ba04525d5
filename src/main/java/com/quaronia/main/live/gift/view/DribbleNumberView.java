/*
 * Draws a combo count as a fixed "x" sign followed by a number, each painted twice: first with a
 * wide, round-joined, translucent stroke paint that forms a halo, then with a solid fill paint on
 * top. setNumber does all the measuring and positioning and then invalidates, so onDraw only
 * replays the cached coordinates. setNumber reads the measured height, so its baselines are
 * centred only once the view has been measured. getTextWidth exposes the content width computed by
 * the latest setNumber.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quaronia.utils.ScreenUtils;

/**
 * 连击礼物的数字
 */
public class DribbleNumberView extends View {
    private static final String SAMPLE_TEXT = "x";

    private String numberText;

    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private int textSize;

    private int gap;

    private Paint fillPaint;
    private Paint strokePaint;

    private Rect sampleBounds;
    private Rect textBounds;

    private int sampleX;
    private int sampleY;
    private int textX;
    private int textY;

    private int textWidth;
    private int viewHeight;

    public DribbleNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        gap = ScreenUtils.dp2px(8);

        sampleBounds = new Rect();
        textBounds = new Rect();

        fillColor = 0xFFFFFFFF;
        strokeColor = 0xFFFFFFFF;

        strokeWidth = ScreenUtils.dp2px(5);
        textSize = ScreenUtils.sp2px(30);

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setTextSize(textSize);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // FILL_AND_STROKE widens each glyph by half the stroke width on every side. Together with
        // the reduced alpha set below, this gives the halo drawn beneath the fill.
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setAlpha(0x4C);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setTextSize(textSize);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);
        fillPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setNumber has stored a value.
        if (TextUtils.isEmpty(numberText)) {
            return;
        }

        // Stroke is drawn before fill in both pairs, so the opaque fill covers the inner half of
        // the halo.
        canvas.drawText(SAMPLE_TEXT, sampleX, sampleY, strokePaint);
        canvas.drawText(SAMPLE_TEXT, sampleX, sampleY, fillPaint);

        canvas.drawText(numberText, textX, textY, strokePaint);
        canvas.drawText(numberText, textX, textY, fillPaint);
    }

    public void setNumber(int number) {
        numberText = String.valueOf(number);

        sampleX = getPaddingLeft();
        fillPaint.getTextBounds(SAMPLE_TEXT, 0, 1, sampleBounds);
        textX = sampleX + sampleBounds.width() + gap;

        // The baseline is the glyph height plus half the leftover height, which treats the glyph
        // as sitting on the baseline and centres it vertically. With a measured height of 120 and
        // a glyph height of 60, the baseline is 60 + 30 = 90. Before measurement the height is 0,
        // so the baseline equals the glyph height.
        sampleY = sampleBounds.height() + (getMeasuredHeight() - sampleBounds.height()) / 2;
        fillPaint.getTextBounds(numberText, 0, numberText.length(), textBounds);
        textY = textBounds.height() + (getMeasuredHeight() - textBounds.height()) / 2;

        // This is the width from the left padding to the end of the number, plus the stroke on
        // both sides. For example, a sign width of 30, a gap of 24, a number width of 90, a stroke
        // of 15 and no padding give 30 + 24 + 90 + 30 = 174.
        textWidth = textX + textBounds.width() + strokeWidth * 2 - getPaddingLeft();
        viewHeight = textBounds.height() + strokeWidth * 2 + getPaddingTop() + getPaddingBottom();

        invalidate();
    }

    public int getTextWidth() {
        return textWidth;
    }

}

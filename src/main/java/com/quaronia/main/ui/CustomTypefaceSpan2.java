package com.quaronia.main.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;

/**
 * Styles a text range with a typeface (when given), bold, and a text colour given as a string
 * such as "#FF333333" (when given). A colour that does not parse leaves the colour unchanged.
 */
public class CustomTypefaceSpan2 extends MetricAffectingSpan {

    private final Typeface typeface;
    private final boolean bold;
    private final String color;

    public CustomTypefaceSpan2(Typeface typeface, boolean bold, String color) {
        this.typeface = typeface;
        this.bold = bold;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
        if (!TextUtils.isEmpty(color)) {
            try {
                ds.setColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        if (bold) {
            paint.setFakeBoldText(true);
        }
    }
}

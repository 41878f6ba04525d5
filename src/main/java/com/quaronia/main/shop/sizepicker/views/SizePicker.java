/*
 * NumberPicker that restyles its text. Every TextView child added to it gets the Roboto Black
 * typeface, when FontManager returns one, and a text size of 36. Styling happens as children are
 * attached, so the views the picker adds for itself are covered as well.
 */
package com.quaronia.main.shop.sizepicker.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import unnamed.ErrorReporter;
import unnamed.FontManager;

public class SizePicker extends NumberPicker {
    public SizePicker(Context context) {
        super(context);
    }

    public SizePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        this.applyTextStyle(child);
    }

    private void applyTextStyle(View child) {
        try {
            if (child != null) {
                if (child instanceof TextView) {
                    Typeface typeFace = FontManager
                            .getInstance()
                            .getTypeface("fonts/Roboto_Black.ttf");
                    // A missing font leaves the default typeface, but the size of 36 scaled pixels
                    // is still applied below.
                    if (typeFace != null) {
                        ((TextView) child).setTypeface(typeFace);
                    }

                    ((TextView) child).setTextSize(36);
                }
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }
}

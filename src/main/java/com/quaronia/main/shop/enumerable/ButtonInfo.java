/*
 * Holds a button's label, colors, link and type, and styles a TextView with them.
 */
package com.quaronia.main.shop.enumerable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import unnamed.DisplayUtils;

public class ButtonInfo {

    public String bgColor;

    public String jumpUrl;

    public String text;

    public String textColor;

    public String type;

    /**
     * Colors are stored without the leading "#", so "FF5A5F" becomes "#FF5A5F". A missing or
     * malformed color makes parseColor throw; the catch stops that, but the text has already been
     * set.
     */
    public void applyTo(TextView textView) {
        try {
            textView.setText(text);
            textView.setTextColor(Color.parseColor("#" + textColor));
            textView.setBackground(createBackground());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a rectangle with 4dp rounded corners filled with bgColor. Called on its own, it does
     * not catch a bad color.
     */
    public Drawable createBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(DisplayUtils.dp2px(4.0F));
        gradientDrawable.setColor(Color.parseColor("#" + bgColor));
        return gradientDrawable;
    }
}

/*
 * Shows each entered character as a dot of radius radius at its cell centre, ignoring the
 * character itself.
 */
package com.quaronia.main.views.codeedittext.text;

import android.graphics.Rect;

/**
 * <pre>
 * 圆点绘制类
 * </pre>
 */
public class CircleTextDrawer extends TextDrawer {
    public CircleTextDrawer(int inputType, int textColor, int textSize, int radius) {
        super(inputType, textColor, textSize, radius);
    }

    @Override
    protected void drawChar(Rect rect, char charAt) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), this.radius, paint);
    }
}

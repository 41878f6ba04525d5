/*
 * Draws nothing for each character, so input leaves no visible mark.
 */
package com.quaronia.main.views.codeedittext.text;

import android.graphics.Rect;

/**
 * <pre>
 * 空白绘制类
 * </pre>
 */
public class EmptyTextDrawer extends TextDrawer {

    public EmptyTextDrawer(int inputType, int textColor, int textSize, int radius) {
        super(inputType, textColor, textSize, radius);
    }

    @Override
    protected void drawChar(Rect rect, char charAt) {

    }
}

/*
 * Fixed display styles for gift text, each with a text size, a parsed color int and layout sizes.
 * Padding, width and max height are turned from dp into pixels once, when the enum constants are
 * created.
 */
package com.quaronia.main.live.gift.data;

import android.graphics.Color;

import com.quaronia.utils.ScreenUtils;

public enum GiftTheme {

    NEWYORK(34.0F, "#ffe810", 6, 75, 31.0F, 120.0F, 152.0F),
    JAPAN_FUJI(35.0F, "#fff9e9", 5, 81, 56.5F, 56.5F, 108.0F),
    EGYPT(34.0F, "#554a99", 5, 80, 66.0F, 66.0F, 458.5F),
    /**
     * SPACE uses the empty constructor, so every field stays 0, including color and all sizes.
     */
    SPACE;

    public float textSize;
    public int color;
    public int lines;
    public int rowHeight;
    public int paddingTop;
    public int width;
    public int maxHeight;

    GiftTheme() {
    }

    GiftTheme(float textSize, String color, int lines, int rowHeight, float paddingTop, float width, float maxHeight) {
        this.textSize = textSize;
        this.color = Color.parseColor(color);
        this.lines = lines;
        this.rowHeight = rowHeight;
        this.paddingTop = ScreenUtils.dp2px(paddingTop);
        this.width = ScreenUtils.dp2px(width);
        // the usable height is 5dp less than the given one
        this.maxHeight = ScreenUtils.dp2px(maxHeight - 5.0F);
    }
}

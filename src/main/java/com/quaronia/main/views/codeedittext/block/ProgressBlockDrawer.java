/*
 * Draws blocks like a progress bar: every cell before the cursor index takes the selected colour,
 * so filled positions stay marked. The cursor cell is selected only while highlighted, and the
 * rest use the fill or normal hook. The shape and bounds come from the superclass chain.
 */
package com.quaronia.main.views.codeedittext.block;

import android.graphics.RectF;

/**
 * <pre>
 *  进度条形背景绘制类，
 *  游标之前的格子均绘制为选中背景，
 *  游标所在格子在高亮时绘制为选中背景，其余格子绘制为普通背景
 * </pre>
 */
public class ProgressBlockDrawer extends DefaultBlockDrawer {
    public ProgressBlockDrawer() {
    }

    /**
     * Replaces the parent draw fully, with no separate highlighted pass. Example with four cells
     * and currentIndex 2: cells 0 and 1 are selected, cell 2 is selected only if highlighted, and
     * cell 3 is filled or normal according to filled.
     */
    @Override
    public void draw() {
        if (canvas == null) {
            return;
        }
        clearCanvas(canvas);
        int size = rects.size();
        for (int i = 0; i < size; i++) {
            // 游标所处位置之前的格子直接绘制为选中背景，当前格子高亮时也绘制选中背景，其他为未选中背景
            if (i < currentIndex) {
                drawSelectedBlock(getBlockBounds(i));
            } else if (i == currentIndex && isHighlighted()) {
                drawSelectedBlock(getBlockBounds(currentIndex));
            } else {
                RectF rectF = getBlockBounds(i);
                if (filled) {
                    drawFilledBlock(rectF);
                } else {
                    drawStrokedBlock(rectF);
                }
            }
        }
    }

    public ProgressBlockDrawer(int normalColor, int selectedColor, int activeColor, int shape, int strokeWidth, int cornerRadius) {
        super(normalColor, selectedColor, activeColor, shape, strokeWidth, cornerRadius);
    }
}

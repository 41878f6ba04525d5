/*
 * Crops the edges of a child image as a Fresco scale type: it scales the child so that a centered
 * inner area, with each side divided by the ratio, covers the whole parent.
 */
package com.quaronia.common.image;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

public class ClearWhiteBorderScaleType implements ScalingUtils.ScaleType {
    private static final String TAG = "ClearWhiteBorderScaleType";
    private float scale;

    public ClearWhiteBorderScaleType(float scale) {
        this.scale = scale;
    }

    @Override
    public Matrix getTransform(Matrix outTransform, Rect parentRect, int childWidth,
                               int childHeight, float focusX, float focusY) {
        int drawableWidth = 0, drawableHeight = 0;
        float maxScale, xOffset, yOffset;

        // Ratios 2 and 0.5 both halve each side, so a 200x100 child gives a 100x50 inner area;
        // exactly 1 keeps the full size.
        if (scale > 1) {
            drawableHeight = (int) (childHeight / scale);
            drawableWidth = (int) (childWidth / scale);
        } else {
            drawableHeight = (int) (childHeight * scale);
            drawableWidth = (int) (childWidth * scale);
        }

        float scaleX = (float) parentRect.width() / drawableWidth;
        float scaleY = (float) parentRect.height() / drawableHeight;
        // With a 300x300 parent this gives max(3, 6) = 6, so the child is drawn 1200x600 at
        // offsets -450 and -150.
        maxScale = Math.max(scaleX, scaleY);
        xOffset = parentRect.left + 0.5f * (parentRect.width() - maxScale * childWidth);
        yOffset = parentRect.top + 0.5f * (parentRect.height() - maxScale * childHeight);

        outTransform.setScale(maxScale, maxScale);
        outTransform.postTranslate((int) (xOffset + 0.5f), (int) (yOffset + 0.5f));
        return outTransform;
    }
}

/*
 * A RelativeLayout that lets its children measure normally, then reports its own height as its
 * measured width so the preview area is square.
 */
package com.quaronia.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.Logger;

public class SquarePreviewLayout extends RelativeLayout {
    public SquarePreviewLayout(Context context) {
        super(context);
    }

    public SquarePreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debug("SquarePreviewLayout", "SquarePreviewLayout size:" + getMeasuredWidth() + "*" + getMeasuredWidth());
        // Only the layout's own size changes here; children keep the sizes measured against the
        // original height spec.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

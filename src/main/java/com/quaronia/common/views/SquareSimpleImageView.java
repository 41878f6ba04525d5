/*
 * Passes the width's measure spec as the height spec too, so the image is measured under the same
 * limit both ways.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that is as tall as it is wide.
 */
public class SquareSimpleImageView extends ImageView {
    public SquareSimpleImageView(Context context) {
        super(context);
    }

    public SquareSimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareSimpleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For an exact width such as 120 px, the view becomes 120 by 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * RelativeLayout that measures its children normally and then makes itself square, using the
 * measured width as both width and height.
 */
package com.quaronia.main.p_camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquarePreviewLayout extends RelativeLayout {


    public SquarePreviewLayout(Context context) {
        super(context);
    }

    public SquarePreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        StringBuilder sb = new StringBuilder();
        sb.append("SquarePreviewLayout size:")
                .append(this.getMeasuredWidth())
                .append("*")
                .append(this.getMeasuredWidth());
        // Height is replaced by width only after super.onMeasure, so the children were measured
        // against the original height constraint.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

/*
 * Rewrites both measure specs to EXACTLY sizes that give the target ratio inside the padding, then
 * lets FrameLayout measure with them. The dimension that is too large for the ratio shrinks, and
 * the padding is added back afterwards.
 */
package com.quaronia.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that keeps a width / height ratio (for a camera preview): the measured size is
 * shrunk in one direction until it has that ratio. A ratio of 0 or less measures as a plain
 * FrameLayout.
 */
public class AspectFrameLayout extends FrameLayout {

    /**
     * The starting value of -1 keeps onMeasure from adjusting anything until setAspectRatio stores
     * a positive ratio.
     */
    private double targetAspect = -1.0;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param aspectRatio width / height, for example 3.0 / 4.0 for a portrait 4:3 preview
     */
    public void setAspectRatio(double aspectRatio) {
        // A layout pass is requested only when the ratio actually changes.
        if (aspectRatio != targetAspect) {
            targetAspect = aspectRatio;
            requestLayout();
        }
    }

    public double getAspectRatio() {
        return targetAspect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetAspect > 0) {
            int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
            int initialHeight = MeasureSpec.getSize(heightMeasureSpec);
            int horizPadding = getPaddingLeft() + getPaddingRight();
            int vertPadding = getPaddingTop() + getPaddingBottom();
            int width = initialWidth - horizPadding;
            int height = initialHeight - vertPadding;
            // Content space of zero or less, such as padding larger than the spec, leaves the
            // specs untouched, and this also avoids dividing by zero.
            if (width > 0 && height > 0) {
                double viewAspect = (double) width / height;
                // For a target of 0.75 in a 1080x1920 content area, viewAspect is 0.5625 and the
                // difference is 0.333. The area is too tall, so height becomes 1080 / 0.75 = 1440.
                // A difference within 1% is left alone.
                double aspectDiff = targetAspect / viewAspect - 1;
                if (Math.abs(aspectDiff) > 0.01) {
                    if (aspectDiff > 0) {
                        height = (int) (width / targetAspect);
                    } else {
                        // A negative difference means the area is too wide, so width shrinks to
                        // height times the ratio, truncated to an int.
                        width = (int) (height * targetAspect);
                    }
                    width += horizPadding;
                    height += vertPadding;
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

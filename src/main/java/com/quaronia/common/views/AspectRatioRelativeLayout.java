/*
 * A RelativeLayout that can force its own size to a fixed width-to-height ratio. Three layout
 * attributes set the ratio, whether it is applied and which side is kept. onMeasure first measures
 * normally; when the ratio is enabled, it keeps the chosen side, derives the other from the ratio
 * and measures again with both sides exact. The setters change that state and request a layout, so
 * the next measure pass uses the new values.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.R;

public class AspectRatioRelativeLayout extends RelativeLayout {
    /**
     * Values of dominantMeasurement: which measured side is kept while the other side is derived
     * from the ratio.
     */
    public static final int MEASUREMENT_HEIGHT = 1;
    public static final int MEASUREMENT_WIDTH = 0;

    private static final float DEFAULT_ASPECT_RATIO = 1.000000f;
    private static final boolean DEFAULT_ASPECT_RATIO_ENABLED = false;
    private static final int DEFAULT_DOMINANT_MEASUREMENT = MEASUREMENT_WIDTH;

    /**
     * Width divided by height, so a ratio of 2 makes the view twice as wide as it is tall.
     */
    private float aspectRatio;
    private boolean aspectRatioEnabled;
    private int dominantMeasurement;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
        aspectRatio = a.getFloat(R.styleable.AspectRatioRelativeLayout_aspectRatio, DEFAULT_ASPECT_RATIO);
        aspectRatioEnabled = a.getBoolean(R.styleable.AspectRatioRelativeLayout_aspectRatioEnabled, DEFAULT_ASPECT_RATIO_ENABLED);
        dominantMeasurement = a.getInt(R.styleable.AspectRatioRelativeLayout_dominantMeasurement, DEFAULT_DOMINANT_MEASUREMENT);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass gives the size the layout would take on its own, and the kept side is
        // read from it below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!aspectRatioEnabled) {
            return;
        }

        int newWidth;
        int newHeight;
        switch (dominantMeasurement) {
            case MEASUREMENT_WIDTH:
                newWidth = getMeasuredWidth();
                // Height is width over ratio, truncated: a measured width of 300 with ratio 1.5
                // gives a height of 200.
                newHeight = (int) (newWidth / aspectRatio);
                break;

            case MEASUREMENT_HEIGHT:
                newHeight = getMeasuredHeight();
                // Width is height times ratio, truncated: a measured height of 200 with ratio 1.5
                // gives a width of 300.
                newWidth = (int) (newHeight * aspectRatio);
                break;
            default:
                throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
        }

        // Measuring again with both sides EXACTLY sizes the children inside the adjusted box and
        // sets the final measured size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public boolean getAspectRatioEnabled() {
        return aspectRatioEnabled;
    }

    public int getDominantMeasurement() {
        return dominantMeasurement;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // A layout is requested only while the ratio is applied, because a disabled ratio has no
        // effect on size.
        if (aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        requestLayout();
    }

    public void setDominantMeasurement(int measurement) {
        // Only the two MEASUREMENT constants are accepted, so a value set through this setter
        // never reaches the default branch in onMeasure.
        if (measurement != MEASUREMENT_WIDTH && measurement != MEASUREMENT_HEIGHT) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }

        this.dominantMeasurement = measurement;
        requestLayout();
    }
}

/*
 * A ScrollView whose height can be capped by an XML dimension attribute. The constructors read it
 * once into heightLimit, and onMeasure replaces the parent's height spec with an AT_MOST spec of
 * that size, so content taller than the cap scrolls.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.quaronia.main.R;

public class LimitHeightScrollView extends ScrollView {

    /**
     * Cap in pixels; -1 means no cap and leaves measuring unchanged.
     */
    private int heightLimit = -1;

    public LimitHeightScrollView(Context context) {
        this(context, null);
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styledAttrs = null;
            try {
                styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightScrollView);
                // Index 0 is the first attribute of the styleable. If it is absent, or reading
                // fails and is only printed, heightLimit stays -1 and the view is uncapped.
                heightLimit = styledAttrs.getDimensionPixelSize(0, -1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (styledAttrs != null) {
                    styledAttrs.recycle();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's spec is replaced rather than combined: with a 300px cap, 200px of content
        // measures 200px and 800px measures 300px.
        int measureSpecHeight = heightLimit != -1 ? MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST)
                : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, measureSpecHeight);
    }
}

/*
 * Horizontal LinearLayoutManager for a picker wheel. After each layout pass and each horizontal
 * scroll step, scaleChildViews shrinks every visible child, and optionally fades it, according to
 * how far its center lies from the middle of the layout. When scrolling settles to idle, the child
 * with the largest scale is reported to OnSnapListener as the selection. The scrollEnabled flag
 * gates layout, scrolling and canScrollHorizontally together.
 */
package com.quaronia.main.shop.sizepicker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PickerLayoutManager extends LinearLayoutManager {


    public interface OnSnapListener {
        void onSnapped(View selectedView);
    }

    /**
     * This field is the shrink ratio, read and written through getShrinkRatio and setShrinkRatio.
     * It is the largest drop in scale, reached by children far from the middle: with 0.66, those
     * children end at scale 0.34.
     */
    private float scaleEnabledFlag = 0.66f;
    /**
     * Fraction of the half width over which shrinking grows. Children farther away than this all
     * get the minimum scale.
     */
    private float scaleRange = 0.9f;
    private boolean alphaEnabled = true;
    private boolean scrollEnabled = true;

    private OnSnapListener snapListener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scales each child (and its alpha, if enabled) down with its distance from the horizontal center
     */
    private void scaleChildViews() {

        // Example: for a width of 1000, mid is 500 and d2 is 450. A child centered at 725 is 225
        // away, so its scale is 1 - 0.66 * 225 / 450 = 0.67. A child centered at 1000 is capped at
        // 450 away, giving 0.34.
        float mid = this.getWidth() / 2.0f;
        float d2 = mid * this.scaleRange;

        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);

            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float distance = Math.min(d2, Math.abs(mid - childMid));

            float scale = 1.0f + scaleEnabledFlag * -1 * distance / d2;

            child.setScaleX(scale);
            child.setScaleY(scale);

            if(alphaEnabled) {
                // The alpha reuses the scale value, so a child at scale 0.34 is also 34% opaque.
                child.setAlpha(scale);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With scrolling disabled the whole layout pass is skipped, so no children are laid out or
        // rescaled.
        if(!this.scrollEnabled) {
            return;
        }

        super.onLayoutChildren(recycler, state);

        this.scaleChildViews();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        if(state == RecyclerView.SCROLL_STATE_IDLE && this.snapListener != null) {
            // Report the child with the largest scale as the selected one
            float currentScale = 0f;
            // The comparison is strict, so on a tie the earlier child in child order wins.
            int selectedPos = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (currentScale < getChildAt(i).getScaleY()) {
                    currentScale = getChildAt(i).getScaleY();
                    selectedPos = i;
                }
            }
            this.snapListener.onSnapped(getChildAt(selectedPos));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if(!scrollEnabled) {
            return 0;
        }

        int orientation = this.getOrientation();
        // Only horizontal orientation scrolls. In vertical orientation this reports 0 consumed, so
        // nothing moves.
        if (orientation == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            // Rescaling after every scroll step keeps each child's size in step with its position
            // while it moves.
            scaleChildViews();

            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        if(!this.scrollEnabled) {
            return false;
        }
        return super.canScrollHorizontally();
    }

    /**
     * Allows scrolling in this RecyclerView
     */
    public void setScrollEnabled(boolean enabled) {
        // Disabling also makes onLayoutChildren return early and canScrollHorizontally return
        // false.
        this.scrollEnabled = enabled;
    }

    public void setAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.snapListener = listener;
    }

    public void setShrinkRatio(float shrinkRatio) {
        // Sets the shrink ratio. For example, 0.5 makes the farthest children half size.
        this.scaleEnabledFlag = shrinkRatio;
    }

    public void setScaleRange(float range) {
        this.scaleRange = range;
    }

    public boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    public float getShrinkRatio() {
        return this.scaleEnabledFlag;
    }

    public float getScaleRange() {
        return scaleRange;
    }

    public boolean isAlphaEnabled() {
        return alphaEnabled;
    }
}

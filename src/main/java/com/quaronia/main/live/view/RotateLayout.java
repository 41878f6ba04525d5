/*
 * Lays out its first child rotated by a multiple of 90 degrees that onStateChanged supplies.
 * onMeasure swaps the width and height constraints for 90 and 270, reports the rotated size, then
 * rotates the child about its top-left pivot and translates it back into bounds. onLayout gives
 * the child the unrotated box that matches those swapped dimensions.
 */
package com.quaronia.main.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup implements OnStateChangedListener {
    private static final String TAG = "RotateLayout";
    protected View child;
    private int rotation;

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void onStateChanged(int degrees, boolean animate) {
        // Wraps full turns, for example 450 becomes 90. A result other than 0, 90, 180 or 270
        // matches no case below, so onMeasure reports 0 by 0 and onLayout places nothing.
        degrees = degrees % 360;
        if (rotation == degrees) return;
        rotation = degrees;
        requestLayout();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only the first child is handled, and one must exist or the pivot calls fail. A top-left
        // pivot makes the translations in onMeasure predictable.
        child = getChildAt(0);
        child.setPivotX(0f);
        child.setPivotY(0f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Despite the names, these are this layout's width and height.
        int centerX = r - l;
        int centerY = b - t;
        switch (rotation) {
            case 0:
            case 180:
                child.layout(0, 0, centerX, centerY);
                break;
            case 90:
            case 270:
                // For quarter turns the child is laid out with swapped sides, so after rotation it
                // fills this layout.
                child.layout(0, 0, centerY, centerX);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        switch (rotation) {
            case 0:
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                break;
            case 90:
                // The child gets the height constraint as its width and vice versa, and its
                // measured sides are swapped back for this layout.
                measureChild(child, heightMeasureSpec, widthMeasureSpec);
                width = child.getMeasuredHeight();
                height = child.getMeasuredWidth();
                break;
            case 180:
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                break;
            case 270:
                measureChild(child, heightMeasureSpec, widthMeasureSpec);
                width = child.getMeasuredHeight();
                height = child.getMeasuredWidth();
                break;
        }
        setMeasuredDimension(width, height);
        switch (rotation) {
            case 0:
                child.setTranslationX(0);
                child.setTranslationY(0);
                break;
            case 90:
                child.setTranslationX(0);
                // Rotating by -90 about the top-left maps the child to y from -height to 0, so
                // shifting it down by height brings it back into view. At 180 both axes flip, so
                // both are shifted. At 270 the x range is -width to 0, so only x is shifted.
                child.setTranslationY(height);
                break;
            case 180:
                child.setTranslationX(width);
                child.setTranslationY(height);
                break;
            case 270:
                child.setTranslationX(width);
                child.setTranslationY(0);
                break;
        }
        child.setRotation(-rotation);
    }
}

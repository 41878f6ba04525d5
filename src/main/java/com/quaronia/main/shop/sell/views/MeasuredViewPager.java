/*
 * A ViewPager that, when its height is not exact, measures every attached page with unbounded
 * height and sizes itself to the tallest one, capped by an AT_MOST limit. A scrollable flag gates
 * both touch interception and touch handling, so with it off the pager ignores swipes and its page
 * can change only through code.
 */
package com.quaronia.main.shop.sell.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Sell-page pager inside a list row: with a wrap_content height it takes the height of its
 * tallest page, and swiping between pages can be switched off (tabs then change the page).
 */
public class MeasuredViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public MeasuredViewPager(Context context) {
        super(context);
    }

    public MeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height from the parent is kept as given and skips the loop.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Only pages currently attached as children count, so a taller page that is not yet
            // created does not affect the height.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Measured with the pager's own width spec and an UNSPECIFIED height, so each page
                // reports its natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                // Example: tallest page 600px under AT_MOST 400 gives 400; under UNSPECIFIED it
                // stays 600.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // Converted to EXACTLY so ViewPager's own measuring lays its pages out at this height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off this returns false without calling super, so the pager never takes a
        // drag from its children.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false when scrolling is off, so the pager does not consume the touch.
        return scrollable && super.onTouchEvent(ev);
    }
}

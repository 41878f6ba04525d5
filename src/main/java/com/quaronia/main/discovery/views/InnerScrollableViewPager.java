/*
 * ViewPager for use inside a scrolling parent. On touch down and move, whenever it has more than
 * one child, it asks the parent not to intercept the rest of the gesture, so its swipes stay here.
 * With one child or none, the parent may take the gesture. The touch itself is still handled by
 * ViewPager.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerScrollableViewPager extends ViewPager {

    public InnerScrollableViewPager(Context context) {
        super(context);
    }

    public InnerScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

}

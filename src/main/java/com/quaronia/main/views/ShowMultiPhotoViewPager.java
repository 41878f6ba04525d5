package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the multi-photo preview pages. The pages zoom with two fingers, and a pointer that
 * goes up during a pinch makes the base touch handling throw IllegalArgumentException (pointer
 * index out of range): such an event is printed and dropped instead of crashing.
 */
public class ShowMultiPhotoViewPager extends ViewPager {

    public ShowMultiPhotoViewPager(Context context) {
        super(context);
    }

    public ShowMultiPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}

/*
 * Image view that keeps a 2:1 width-to-height ratio by setting that ratio once for every instance,
 * whichever constructor is used.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;

/**
 * 宽和高之比为 2:1 的控件
 */
public class HalfSquareDraweeView extends RemoteDraweeView {

    {
        // The instance initializer runs right after the superclass constructor in each of the
        // three constructors, so the ratio is set before any constructor body continues.
        setAspectRatio(2.0f);
    }

    public HalfSquareDraweeView(Context context) {
        super(context);
    }

    public HalfSquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfSquareDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Remote image view whose height is always 0.4 of its measured width, whatever height the parent
 * offers.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;

public class TribeBgView extends RemoteDraweeView {

    public TribeBgView(Context context) {
        super(context);
    }

    public TribeBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setAspectRatio(2.5F);
        // For example, a width of 1080 gives a height of 432.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * 0.4));
    }
}

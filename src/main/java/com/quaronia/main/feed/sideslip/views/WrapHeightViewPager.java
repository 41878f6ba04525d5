/*
 * ViewPager whose height follows its tallest child instead of the parent's height.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapHeightViewPager extends ViewPager {

    public WrapHeightViewPager(Context context) {
        super(context);
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that getMeasuredWidth below returns the pager's measured width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxHeight = 0;
        int childHeight = 0;
        // Each child is measured with the pager's own specs. UNSPECIFIED keeps the child's height,
        // AT_MOST caps it, and EXACTLY uses the given size. For example, AT_MOST 800 with children
        // of 500 and 900 gives 800.
        for(int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if(child != null){
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
            int measureSpec = MeasureSpec.UNSPECIFIED;
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int state = MeasureSpec.getSize(heightMeasureSpec);
            if(mode == measureSpec){
                childHeight = child != null? child.getMeasuredHeight() : 0;
            } else {
                if(mode == MeasureSpec.AT_MOST){
                    childHeight = Math.min(child != null?child.getMeasuredHeight():0, state);
                }else {
                    // EXACTLY: 使用父布局给定的高度
                    childHeight = state;
                }
            }

            if(maxHeight < childHeight){
                maxHeight = childHeight;
            }
        }
        setMeasuredDimension(getMeasuredWidth(), maxHeight);

    }
}

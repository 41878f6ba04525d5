package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the height of all its rows, so it can sit inside a ScrollView and show
 * every item without scrolling itself.
 */
public class AdaptionGridview extends GridView {

    public AdaptionGridview(Context context) {
        super(context);
    }

    public AdaptionGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptionGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

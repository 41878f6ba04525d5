/*
 * GridView that always measures its height to fit every row, instead of scrolling within a bounded
 * height.
 */
package com.quaronia.main.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NiceGridView extends GridView {

    public NiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceGridView(Context context) {
        super(context);
    }

    public NiceGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in MeasureSpec's 30-bit size field. With AT_MOST the grid
        // takes the full height of its rows, while the parent's width spec is kept.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}

/*
 * Lays out its children as a single row of up to four equal squares separated by mSpacing, and
 * makes its own height one square. Width and square size are computed on the first measure or
 * layout and then cached. Later changes to the width or the spacing therefore do not resize the
 * squares. Children past the fourth get no layout call.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ShowThumbnailFourView extends ViewGroup {
    private final static String TAG = ShowThumbnailFourView.class.getSimpleName();

    private int mSpacing = 0;    // 图片间距

    /**
     * Cached after the first pass; zero means not yet computed.
     */
    private int width = 0;
    private int itemSize = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (width == 0){
            width = this.getMeasuredWidth();
        }
        if (itemSize == 0){
            // Three gaps sit between four squares. With a width of 1080 and spacing 12, (1080 -
            // 36) / 4 = 261, giving x positions 0, 273, 546 and 819.
            itemSize = (width - mSpacing * 3)/4;
        }
        int childCount = this.getChildCount();
        for(int i = 0;i < childCount;i++)  {
            View childView = this.getChildAt(i);
            int x1;
            switch (i){
                case 0:
                    childView.layout(0,0,itemSize,itemSize);
                    break;
                case 1:
                    x1 = itemSize + mSpacing;
                    childView.layout(x1,0,x1+itemSize,itemSize);
                    break;
                case 2:
                    x1 = (itemSize + mSpacing) * 2;
                    childView.layout(x1,0,x1+itemSize,itemSize);
                    break;
                case 3:
                    x1 = (itemSize + mSpacing) * 3;
                    childView.layout(x1,0,x1+itemSize,itemSize);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the width from super.onMeasure only on the first measure.
        if (width == 0){
            width = this.getMeasuredWidth();
        }
        if (itemSize == 0){
            itemSize = (width - mSpacing * 3)/4;
        }
        // Height is a single square because all children share one row.
        int maxHeight = itemSize;
        setMeasuredDimension(width, maxHeight);
    }


    public ShowThumbnailFourView(Context context) {
        super(context);
    }

    public ShowThumbnailFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowThumbnailFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getmSpacing() {
        return mSpacing;
    }

    /**
     * Takes effect only if called before itemSize is first computed.
     */
    public void setmSpacing(int mSpacing) {
        this.mSpacing = mSpacing;
    }
}

/*
 * A plain view whose bounds change only after setCanScroll(true). Its layout override drops every
 * layout pass while the flag is false, which is the default, so it keeps its last bounds.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框遮罩视图
 */
public class CoverMaskView extends View {
    private boolean canScroll;

    public CoverMaskView(Context context) {
        super(context);
    }

    public CoverMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoverMaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Until the first allowed layout, the view keeps zero-size bounds.
        if (!canScroll) {
            return;
        }
        super.layout(l, t, r, b);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}

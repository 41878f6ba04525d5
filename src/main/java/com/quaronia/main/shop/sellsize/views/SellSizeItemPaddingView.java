/*
 * A blank list row whose bind ignores its data. applyItemHeight gives it full-width
 * RecyclerView.LayoutParams 64 dp tall.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

public class SellSizeItemPaddingView extends RelativeLayout implements ViewWrapper.ViewBinder {

    public SellSizeItemPaddingView(Context context) {
        super(context);
    }

    public SellSizeItemPaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellSizeItemPaddingView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    public void bind(Object data) {

    }


    public void applyItemHeight() {
        // Height is 64 dp converted to pixels by ScreenUtils.dp2px, and width fills the parent.
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(64));

        setLayoutParams(params);
    }
}

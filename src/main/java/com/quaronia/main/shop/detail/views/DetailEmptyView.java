/*
 * A list item that shows the fixed view_detail_empty layout and takes nothing from its bound data.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * 展示空的详情
 */
@EViewGroup(R.layout.view_detail_empty)
public class DetailEmptyView extends BaseItemView {

    public DetailEmptyView(Context context) {
        super(context);
    }

    public DetailEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty because the layout has no fields to fill, so the item looks the same for any
     * data.
     */
    @Override
    protected void bindData() {
    }
}

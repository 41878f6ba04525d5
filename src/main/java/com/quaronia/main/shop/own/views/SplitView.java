/*
 * Blank list item used as a 16dp gap between rows; it shows no data.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

import com.quaronia.utils.ScreenUtils;

@EViewGroup
public class SplitView extends BaseItemView {

    public SplitView(Context context) {
        super(context);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        // Gives the gap its 16dp height.
        setMinimumHeight(ScreenUtils.dp2px(16.0f));
    }

    /**
     * Empty because the gap shows nothing that depends on the item.
     */
    @Override
    public void bindData() {

    }
}

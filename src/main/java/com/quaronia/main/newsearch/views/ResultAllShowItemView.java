package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * The layout comes from view_result_all_show_item. bindData binds nothing, so the view shows only
 * what the inflated layout holds.
 */
@EViewGroup(R.layout.view_result_all_show_item)
public class ResultAllShowItemView extends BaseItemView {
    public ResultAllShowItemView(Context context) {
        super(context);
    }

    public ResultAllShowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultAllShowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {

    }
}

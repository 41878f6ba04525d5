/*
 * Placeholder row for an empty appraisal history: the layout
 * view_appraiser_home_empty_history_data is fixed and no item data is read.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_appraiser_home_empty_history_data)
public class AppraiserHomeEmptyHistoryDataView extends BaseItemView {

    public AppraiserHomeEmptyHistoryDataView(Context context) {
        super(context);
    }

    public AppraiserHomeEmptyHistoryDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraiserHomeEmptyHistoryDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing, because no part of this view depends on the bound item.
     */
    @Override
    protected void bindData() {

    }
}

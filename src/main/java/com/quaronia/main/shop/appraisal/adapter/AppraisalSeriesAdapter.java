/*
 * Supplies the row view for a RecyclerView of AppraisalSeriesBean series entries; everything else
 * about the list is inherited from RecyclerViewAdapterBase.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraisalSeriesBean;
import com.quaronia.main.shop.appraisal.views.AppraisalSeriesItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalSeriesItemView_;

/**
 * 系列列表Adapter
 */
public class AppraisalSeriesAdapter extends RecyclerViewAdapterBase<AppraisalSeriesBean.SeriesItemBean, AppraisalSeriesItemView> {

    @Override
    protected AppraisalSeriesItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Each row is built through the AppraisalSeriesItemView_ builder with the parent's
        // context. viewType is ignored, so all rows use one view class.
        return AppraisalSeriesItemView_.build(parent.getContext());
    }
}

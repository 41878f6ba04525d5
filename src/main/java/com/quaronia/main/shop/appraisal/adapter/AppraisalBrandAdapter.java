/*
 * Lists BrandItemBean entries, one AppraisalBrandItemView per row, each created from the parent's
 * context. Item storage and binding are inherited from RecyclerViewAdapterBase.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandItemView_;

public class AppraisalBrandAdapter extends RecyclerViewAdapterBase<AppraisalBrandBean.BrandItemBean, AppraisalBrandItemView> {

    @Override
    protected AppraisalBrandItemView onCreateItemView(ViewGroup parent, int viewType) {
        return AppraisalBrandItemView_.create(parent.getContext());
    }
}

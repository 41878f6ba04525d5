/*
 * Lists CategoryItemBean entries, one AppraisalCategoryItemView per row, each built from the
 * parent's context. Storage and binding come from RecyclerViewAdapterBase.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraisalCategoryBean;
import com.quaronia.main.shop.appraisal.views.AppraisalCategoryItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalCategoryItemView_;

public class AppraisalCategoryAdapter extends RecyclerViewAdapterBase<AppraisalCategoryBean.CategoryItemBean, AppraisalCategoryItemView> {

    @Override
    protected AppraisalCategoryItemView onCreateItemView(ViewGroup parent, int viewType) {
        return AppraisalCategoryItemView_.build(parent.getContext());
    }

}

/*
 * Lists ExamineListBean entries from a published appraisal, one AppraisalErrorFeedBackView per
 * row, each built from the parent's context. Storage and binding come from
 * RecyclerViewAdapterBase.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean;
import com.quaronia.main.shop.appraisal.views.AppraisalErrorFeedBackView;
import com.quaronia.main.shop.appraisal.views.AppraisalErrorFeedBackView_;

/**
 * 鉴定申诉反馈 Adapter
 */

public class AppraisalErrorFeedBackAdapter extends RecyclerViewAdapterBase<MyPublishAppraisalBean.ExamineListBean, AppraisalErrorFeedBackView> {

    @Override
    protected AppraisalErrorFeedBackView onCreateItemView(ViewGroup parent, int viewType) {
        return AppraisalErrorFeedBackView_.build(parent.getContext());
    }
}

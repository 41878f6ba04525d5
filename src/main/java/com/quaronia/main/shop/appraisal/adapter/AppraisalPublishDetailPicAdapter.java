/*
 * Shows the pictures of an item's resale listing (SkuSecSellInfo.PicsBean), one
 * AppraisalPublishDetailPicItemView per picture, each built from the parent's context. Storage and
 * binding are inherited from RecyclerViewAdapterBase.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.appraisal.views.AppraisalPublishDetailPicItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalPublishDetailPicItemView_;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

public class AppraisalPublishDetailPicAdapter extends RecyclerViewAdapterBase<SkuSecSellInfo.PicsBean, AppraisalPublishDetailPicItemView> {

    @Override
    protected AppraisalPublishDetailPicItemView onCreateItemView(ViewGroup parent, int viewType) {
        return AppraisalPublishDetailPicItemView_.build(parent.getContext());
    }
}

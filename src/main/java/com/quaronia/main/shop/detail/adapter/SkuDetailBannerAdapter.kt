/*
 * Fills banner pages with SingleDetailView instances that are built in code, and binds one Uri to
 * each page.
 */
package com.quaronia.main.shop.detail.adapter

import android.net.Uri
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.shop.detail.views.SingleDetailView
import com.quaronia.main.shop.detail.views.SingleDetailView_

/**
 * The layout id is 0 because onCreateDefViewHolder builds the item views itself.
 */
class SkuDetailBannerAdapter : BaseQuickAdapter<Uri, BaseViewHolder>(0) {

    /**
     * This cast holds only because onCreateDefViewHolder creates every item view as a
     * SingleDetailView.
     */
    override fun convert(holder: BaseViewHolder, item: Uri) {
        (holder.itemView as SingleDetailView).bind(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = SingleDetailView_.build(parent.context)
        // MATCH_PARENT on both axes makes each page fill the whole banner.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return createBaseViewHolder(view)
    }
}

/*
 * Lists in-deposit entries using a custom InDepositItemView for each row instead of an inflated
 * layout, and hands the whole entry to its bindData.
 */
package com.quaronia.main.shop.storage.views.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.shop.enumerable.StorageListBean
import com.quaronia.main.shop.storage.views.InDepositItemView

class InDepositListAdapter : BaseQuickAdapter<StorageListBean, BaseViewHolder> {

    /**
     * Layout id 0 is passed because onCreateDefViewHolder builds the row in code. The cast in
     * convert relies on every holder coming from there.
     */
    constructor() : super(0)

    override fun convert(holder: BaseViewHolder, item: StorageListBean) {
        (holder.itemView as InDepositItemView).bindData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(InDepositItemView(parent.context))
    }

}

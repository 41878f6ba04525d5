/*
 * Lists storage entries in rows built by MyStorageListItemView_.build, and hands item-click and
 * countdown-end callbacks to each row when its holder is created.
 */
package com.quaronia.main.shop.storage.views.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.shop.enumerable.StorageListBean
import com.quaronia.main.shop.storage.views.MyStorageListItemView
import com.quaronia.main.shop.storage.views.MyStorageListItemView_

class StorageListAdapter : BaseQuickAdapter<StorageListBean, BaseViewHolder> {
    private var storageItemClickListener: MyStorageListItemView.StorageItemClickListener? = null
    private var countDownEndListener: MyStorageListItemView.CountDownEndListener? = null

    constructor() : super(0)

    /**
     * The cast holds because holders only come from onCreateDefViewHolder below.
     */
    override fun convert(holder: BaseViewHolder, item: StorageListBean) {
        (holder.itemView as MyStorageListItemView).bind(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Listeners are read at creation time, so the setters must be called before the first rows
        // are made. Rows already created keep whatever listener they got, possibly null.
        val itemView = MyStorageListItemView_.build(parent.context)
        itemView.setOnStorageItemClickListener(storageItemClickListener)
        itemView.setOnCountDownEndListener(countDownEndListener)
        return createBaseViewHolder(itemView)
    }

    fun setOnCountDownEndListener(listener: MyStorageListItemView.CountDownEndListener) {
        countDownEndListener = listener
    }

    fun setOnStorageItemClickListener(listener: MyStorageListItemView.StorageItemClickListener) {
        storageItemClickListener = listener
    }
}

/*
 * Shows each storage tag as a single text view whose selected state mirrors the item's selected
 * flag on every bind, so a change to that flag in the data needs a notify call to appear.
 */
package com.quaronia.main.shop.storage.views.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemStorageTagBinding
import com.quaronia.main.shop.enumerable.MyStorageListData

class StorageTagAdapter :
    BaseQuickAdapter<MyStorageListData.StorageTagData, BaseViewHolder>(R.layout.item_storage_tag) {
    override fun convert(holder: BaseViewHolder, item: MyStorageListData.StorageTagData) {
        val binding = ItemStorageTagBinding.bind(holder.itemView)
        with(binding) {
            root.text = item.name
            root.isSelected = item.selected
        }
    }


}

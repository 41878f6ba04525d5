/*
 * Shows each related notice as one row that displays only the notice title.
 */
package com.quaronia.main.shop.detail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemRelateNoticeBinding
import com.quaronia.main.shop.enumerable.RelateNotice

class DetailRelateNoticeAdapter :
    BaseQuickAdapter<RelateNotice.NoticeItem, BaseViewHolder>(R.layout.item_relate_notice) {
    override fun convert(holder: BaseViewHolder, item: RelateNotice.NoticeItem) {
        val binding = ItemRelateNoticeBinding.bind(holder.itemView)
        // The root of the item layout is set as text directly, so that layout must have a text
        // view as its root.
        binding.root.text = item.title
    }
}

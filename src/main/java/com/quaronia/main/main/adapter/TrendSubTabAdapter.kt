/*
 * Shows each trend sub-tab's title and copies its checked flag into the row's selected state,
 * which Android passes down to child views so that state-based backgrounds and colors follow it.
 */
package com.quaronia.main.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemTrendCategoryBinding
import com.quaronia.main.shop.enumerable.art.TrendSubTab

class TrendSubTabAdapter : BaseQuickAdapter<TrendSubTab, BaseViewHolder>(R.layout.item_trend_category) {

    override fun convert(holder: BaseViewHolder, item: TrendSubTab) {
        val binding = ItemTrendCategoryBinding.bind(holder.itemView)
        binding.root.isSelected = item.checked
        binding.tvSubTitle.text = item.title
    }
}

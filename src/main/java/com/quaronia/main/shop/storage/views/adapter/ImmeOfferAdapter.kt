/*
 * Binds each immediate-realization offer to its row, copying the price and real-income strings
 * straight into the two text views with no formatting and no visibility changes.
 */
package com.quaronia.main.shop.storage.views.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemImmediateRealizationBinding
import com.quaronia.main.shop.enumerable.StorageOfferConfig

class ImmeOfferAdapter :
    BaseQuickAdapter<StorageOfferConfig.ImmeOfferItem, BaseViewHolder>(R.layout.item_immediate_realization) {
    override fun convert(holder: BaseViewHolder, item: StorageOfferConfig.ImmeOfferItem) {
        val binding = ItemImmediateRealizationBinding.bind(holder.itemView)
        with(binding) {
            price.text = item.price
            realIncome.text = item.realIncome
        }
    }
}

/*
 * Binds each current offer to a bid-manager row, copying the price, quantity and real-income
 * strings exactly as given.
 */
package com.quaronia.main.shop.storage.views.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemDepositBidManagerBinding
import com.quaronia.main.shop.enumerable.StorageOfferConfig

class CurrentOfferAdapter :
    BaseQuickAdapter<StorageOfferConfig.OfferListItem, BaseViewHolder>(R.layout.item_deposit_bid_manager) {
    override fun convert(holder: BaseViewHolder, item: StorageOfferConfig.OfferListItem) {
        val binding = ItemDepositBidManagerBinding.bind(holder.itemView)
        with(binding) {
            price.text = item.price
            num.text = item.num
            // Visibility is set in both branches because rows are recycled. A null or empty
            // rmbPrice hides the view without clearing its text, and a non-empty one shows it and
            // replaces the text.
            if (item.rmbPrice.isNullOrEmpty()) {
                rmbPrice.isVisible = false
            } else {
                rmbPrice.isVisible = true
                rmbPrice.text = item.rmbPrice
            }
            realIncome.text = item.realIncome
        }
    }

}

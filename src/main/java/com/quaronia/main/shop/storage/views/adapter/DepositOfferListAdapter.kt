/*
 * Fills striped deposit-offer rows with a channel, its minimum price, on-sale and minimum-offer
 * figures, three figures shown only when present, and an optional styled action button, setting
 * every visibility on each bind.
 */
package com.quaronia.main.shop.storage.views.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemInDepositInnerBinding
import com.quaronia.main.shop.enumerable.StorageListBean
import com.quaronia.main.utils.ColorUtils
import args.dp2px

class DepositOfferListAdapter :
    BaseQuickAdapter<StorageListBean.OfferItemBean, BaseViewHolder>(R.layout.item_in_deposit_inner) {


    override fun convert(holder: BaseViewHolder, item: StorageListBean.OfferItemBean) {
        val binding = ItemInDepositInnerBinding.bind(holder.itemView)
        with(binding) {
            // The stripe follows the holder's adapter position, so positions 0, 2 and 4 take the
            // first colour and 1, 3 and 5 the second. Any row added above shifts the pattern for
            // all rows below it.
            if (holder.adapterPosition % 2 == 0) {
                root.setBackgroundResource(R.color.nice_color_f7f7f7)
            } else {
                root.setBackgroundResource(R.color.eee)
            }
            channel.text = item.channel
            minPrice.text = item.minPrice

            // Each optional figure is hidden when null or empty. Its text is written only when it
            // is shown, so a hidden view may still hold a previous row's value.
            if (item.minPriceTimely.isNullOrEmpty()) {
                minPriceTimely.isVisible = false
            } else {
                minPriceTimely.isVisible = true
                minPriceTimely.text = item.minPriceTimely
            }

            if (item.rmbMinPrice.isNullOrEmpty()) {
                rmbMinPrice.isVisible = false
            } else {
                rmbMinPrice.isVisible = true
                rmbMinPrice.text = item.rmbMinPrice
            }
            if (item.rmbMinOffer.isNullOrEmpty()) {
                rmbMinOffer.isVisible = false
            } else {
                rmbMinOffer.isVisible = true
                rmbMinOffer.text = item.rmbMinOffer
            }
            onSale.text = item.onSale
            minOffer.text = item.minOffer
            // Button color, text color and text are applied only when the item has button info;
            // otherwise the button is hidden. The rounded corner is 4dp, converted to pixels.
            val buttonInfo = item.button
            button.isVisible = buttonInfo != null
            buttonInfo?.let {
                button.background = ColorUtils.createRoundedDrawable(
                    it.bgColor,
                    4.dp2px
                )
                button.setTextColor(ColorUtils.parseColorOrBlack(it.textColor))
                button.text = it.text
            }
        }

    }

}

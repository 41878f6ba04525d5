/*
 * Fills grid cells for prize items with the cover, quantity, price and title. The rank and price
 * text use a font resource that is loaded once and cached on the adapter, so each bind reuses it
 * instead of looking the font up again.
 */
package com.quaronia.main.discovery.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.RaidingList
import com.quaronia.main.databinding.ItemGridSeizeTreasuresBinding

class TreasuresGridAdapter : BaseQuickAdapter<RaidingList.PrizeItem, BaseViewHolder>(R.layout.item_grid_seize_treasures, null) {
    /**
     * This stays null if loading fails, so getTypeface tries again on each later call, and the
     * text views keep getting null, which is the default typeface.
     */
    private var typeface: Typeface? = null
    private fun getTypeface(): Typeface? {
        try {
            if (typeface == null) {
                typeface = ResourcesCompat.getFont(context, R.font.helveticacondensedbold)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return typeface
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder,
        item: RaidingList.PrizeItem
    ) {
        val binding = ItemGridSeizeTreasuresBinding.bind(helper.itemView)
        // Uses the same cover rule as the card list: cover320 unless it is null or empty,
        // otherwise cover.
        binding.coverImage.setUri(if (item.cover320.isNullOrEmpty()) item.cover else item.cover320)
        binding.rankText.typeface = getTypeface()
        binding.priceText.typeface = getTypeface()
        //  设置其他数据
        binding.amountText.text = "${item.amount}件"

        // A null or empty price shows "-" rather than leaving the previous row's price in the
        // recycled view.
        if (item.price.isNullOrEmpty()) {
            binding.priceText.text = "-"
        } else {
            binding.priceText.text = item.price
        }

        binding.titleText.text = item.title

    }
}

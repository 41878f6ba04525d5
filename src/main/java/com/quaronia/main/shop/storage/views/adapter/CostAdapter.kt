/*
 * Renders each selling-rate entry as a cost row with a title, a signed price, and a toast view
 * shown only when the entry has toast text. The price is the entry's own adjustment of the
 * adapter-wide base price, multiplied by the shared quantity and rounded to one decimal. setPrice
 * rebinds every row at once, while setNum and setCurrency only show on the next bind.
 */
package com.quaronia.main.shop.storage.views.adapter

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemCostBinding
import com.quaronia.main.shop.enumerable.PriceChangeType
import com.quaronia.main.shop.enumerable.SellingRateItemData

class CostAdapter : BaseQuickAdapter<SellingRateItemData, BaseViewHolder>(R.layout.item_cost) {
    private var currencySymbol: String? = "¥"
    private var price = 0.0
    private var quantity = 0
    fun setCurrency(currency: String? = "") {
        currencySymbol = currency
    }

    fun setNum(num: Int) {
        quantity = num
    }


    override fun convert(holder: BaseViewHolder, item: SellingRateItemData) {
        val binding = ItemCostBinding.bind(holder.itemView)
        binding.title.text = item.title
        val sb = StringBuilder()
        // The pair's second part picks the sign prefix, and its first part is treated as a
        // per-unit amount.
        val rateAdjust = item.calculateAdjustment(price)
        when (rateAdjust.second) {
            PriceChangeType.DECREASE -> {
                sb.append("- $currencySymbol")
            }

            PriceChangeType.INCREASE -> {
                sb.append("+ $currencySymbol")
            }

            else -> {
                sb.append(currencySymbol)
            }
        }
        // Math.rint rounds halves to even. For an amount of 1.26 and a quantity of 2, 2.52 becomes
        // 25.2, rint gives 25, and an increase row shows "+ ¥2.5".
        val total = rateAdjust.first.toDouble() * quantity
        // round the total to one decimal place before formatting
        sb.append(formatOneDecimal(Math.rint(total * 10) / 10))

        binding.price.text = sb.toString()

        with(binding) {
            if (item.toast.isNullOrEmpty()) {
                toast.isVisible = false
            } else {
                toast.isVisible = true
            }
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    fun setPrice(price: Double) {
        this.price = price
        notifyDataSetChanged()
    }

    private fun formatOneDecimal(d: Double): String {
        return String.format("%.1f", d)
    }
}

/*
 * Binds one purchase or sale order entry to each row of item_fafa_purchase_sales, filling the
 * price, unit, amount, time and status views from an ItemData. The price and amount text of every
 * row use one bold condensed typeface, which is loaded lazily and kept by the adapter.
 */
package com.quaronia.main.shop.fafa.fragment

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemFafaPurchaseSalesBinding
import com.quaronia.main.shop.enumerable.faticket.FaticketSalePurchaseList
import com.quaronia.main.utils.NumberFormatter

/**
 * 购买单/出售单 适配器
 */
class FafaOrdersAdapter : BaseQuickAdapter<
        FaticketSalePurchaseList.ItemData,
        BaseViewHolder>(R.layout.item_fafa_purchase_sales) {

    private var typeface: Typeface? = null

    /**
     * Loads the font from the adapter's context on first use and caches it. If the load returns
     * null, the cache stays empty and the next call tries again.
     */
    private fun getTypeface(): Typeface? {
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, R.font.helveticacondensedbold)
        }
        return typeface
    }

    override fun convert(holder: BaseViewHolder, item: FaticketSalePurchaseList.ItemData) {
        val bind = ItemFafaPurchaseSalesBinding.bind(holder.itemView)

        val unit = item.priceUnit
        // A null or empty unit falls back to the rmb string resource, so a missing value does not
        // leave the unit view blank.
        val finalUnit = if (unit.isNullOrEmpty()) context.getString(R.string.rmb) else unit
        bind.priceUnitText.text = finalUnit
        bind.priceDescText.text = item.priceDesc
        bind.amountDescText.text = item.amountDesc
        bind.priceText.typeface = getTypeface()
        bind.amountText.typeface = getTypeface()
        bind.priceText.text = item.price
        bind.amountText.text = NumberFormatter.formatThousands(item.amount)
        bind.timeText.text = item.addTime
        bind.statusText.text = item.statusDesc
    }
}

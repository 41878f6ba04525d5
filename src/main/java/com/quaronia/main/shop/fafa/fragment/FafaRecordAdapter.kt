/*
 * Binds one trade or deal record to each row of item_fafa_record, filling the price, unit, amount
 * and status text from a RecordItemData. The price and amount of every row share one bold
 * condensed font, which the adapter loads once and reuses.
 */
package com.quaronia.main.shop.fafa.fragment

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemFafaRecordBinding
import com.quaronia.main.shop.enumerable.faticket.FaticketHome
import com.quaronia.main.utils.NumberFormatter

/**
 * 交易/成交记录 适配器
 */
class FafaRecordAdapter : BaseQuickAdapter<
        FaticketHome.RecordItemData,
        BaseViewHolder>(R.layout.item_fafa_record) {

    private var typeface: Typeface? = null

    /**
     * Caches the font after the first load that returns non-null; a null result is retried on the
     * next call.
     */
    private fun getTypeface(): Typeface? {
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, R.font.helveticacondensedbold)
        }
        return typeface
    }

    override fun convert(holder: BaseViewHolder, item: FaticketHome.RecordItemData) {
        val bind = ItemFafaRecordBinding.bind(holder.itemView)
        bind.priceText.typeface = getTypeface()
        bind.amountText.typeface = getTypeface()
        bind.priceDescText.text = item.priceDesc
        // The unit is shown exactly as given, with no fallback when it is null or empty.
        bind.priceUnitText.text = item.priceUnit
        bind.priceText.text = item.price
        bind.amountDescText.text = item.amountDesc
        bind.amountText.text = NumberFormatter.formatThousands(item.amount)
        bind.statusText.text = item.status
    }
}

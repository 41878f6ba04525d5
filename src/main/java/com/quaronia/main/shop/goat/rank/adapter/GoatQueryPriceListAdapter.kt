/*
 * Binds one row of price query data: a background colour, the size labels, the income value and an
 * optional difference text with its own colour. Colours arrive as hex strings without a leading
 * "#". A string that fails to parse is printed, and the view keeps the colour it already had.
 */
package com.quaronia.main.shop.goat.rank.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.GoatQueryPriceData

class GoatQueryPriceListAdapter : BaseQuickAdapter<GoatQueryPriceData.ItemInfo, BaseViewHolder>(
    R.layout.view_goat_query_price_list_item,
    null
) {
    override fun convert(holder: BaseViewHolder, item: GoatQueryPriceData.ItemInfo) {
        try {
            // The colour string is trimmed and given a leading "#", so " FFEEDD" becomes
            // "#FFEEDD". Color.parseColor throws on an invalid value, and the catch swallows it.
            holder.getView<View>(R.id.ll_root).setBackgroundColor(Color.parseColor("#"+item.bgColor.trim()))
        } catch (e: Exception){
            e.printStackTrace()
        }
        holder.setText(R.id.tv_nice_size,item.niceSize).setText(R.id.tv_usa_size, item.usaSize).setText(R.id.tv_mid, item.goatIncome)

        val tvRight = holder.getView<TextView>(R.id.tv_right)
        // The text is cleared first so that a recycled row with no diffPriceItem does not show the
        // previous item's text.
        tvRight.text =""
        val diffPriceItem = item.diffPriceItem
        if(diffPriceItem!=null){
            tvRight.text = diffPriceItem.content
            try {
                tvRight.setTextColor(Color.parseColor("#"+diffPriceItem.fontColor))
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

    }
}

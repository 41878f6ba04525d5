/*
 * Fills each trading row from a TradingItem: cover, name, end time, matched amount, a
 * locale-formatted price with its unit, and a colored rise or fall indicator. The two typefaces
 * are loaded from resources on first use and then cached on the adapter for all later rows.
 */
package com.quaronia.main.main.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemTradingBinding
import com.quaronia.main.shop.enumerable.TradingListData
import java.text.NumberFormat

class TradingListAdapter : BaseQuickAdapter<TradingListData.TradingItem, BaseViewHolder>(R.layout.item_trading) {
    private var condensedBoldFont: Typeface? = null
    private var blackFont: Typeface? = null
    /**
     * Uses the default locale: in an English locale, 1234.5678 formats as 1,234.568, since the
     * default keeps at most three fraction digits.
     */
    private var numberFormat: NumberFormat = NumberFormat.getNumberInstance()

    private fun getCondensedBoldFont(): Typeface? {
        // A null result is not cached, so loading is tried again on the next row.
        if (condensedBoldFont == null) {
            condensedBoldFont = ResourcesCompat.getFont(context, R.font.helveticacondensedbold)
        }
        return condensedBoldFont
    }

    private fun getBlackFont(): Typeface? {
        if (blackFont == null) {
            blackFont = ResourcesCompat.getFont(context, R.font.roboto_black)
        }
        return blackFont
    }
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TradingListData.TradingItem) {
        val binding = ItemTradingBinding.bind(holder.itemView)

        binding.coverImage.setImageURI(item.cover)
        binding.titleText.text = item.name
        binding.dateText.text = item.endTime

        binding.matchedAmountText.text = item.matchedAmountCn

        binding.amountText.typeface = getCondensedBoldFont()
        binding.riseText.typeface = getCondensedBoldFont()
        binding.amountText.text = numberFormat.format(item.price)
        binding.amountUnitText.text = item.faGoodsName
        binding.riseText.text = item.rangeCn
        // A positive range shows the up icon in nice_color_db0c4f and a negative range shows the
        // down icon in nice_color_01d384; a zero range hides the arrow but keeps the db0c4f text
        // color.
        val range = item.range
        // 上下箭头设置
        if (range > 0) {
            binding.riseSignImage.visibility = View.VISIBLE
            binding.riseSignImage.setImageResource(R.drawable.jihuan_up_icon)
            binding.riseText.setTextColor(context.getColor(R.color.nice_color_db0c4f))
        } else if (range < 0) {
            binding.riseSignImage.visibility = View.VISIBLE
            binding.riseSignImage.setImageResource(R.drawable.jihuan_down_icon)
            binding.riseText.setTextColor(context.getColor(R.color.nice_color_01d384))
        } else {
            binding.riseSignImage.visibility = View.GONE
            binding.riseText.setTextColor(context.getColor(R.color.nice_color_db0c4f))
        }
    }
}

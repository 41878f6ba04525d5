/*
 * Renders one cell in a sell-now size grid in one of two modes, chosen by data.type. A "more" cell
 * hides the size and shows title and tips in black text inside moreLayout. A regular cell shows
 * the size, price and bid text, with the colors parsed from hex strings. Both branches set the
 * visibility of tvSize and moreLayout explicitly, so a reused cell does not keep the other mode's
 * layout.
 */
package com.quaronia.main.shop.batchtoolsv2.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.BatchSellNowListData
import com.quaronia.main.databinding.ViewBatchSellNowListSizeItemBinding
import com.quaronia.main.views.ViewWrapper

/**
 * Purpose：立即卖，尺码item
 *
 */
class BatchSellNowListSizeItemView : RelativeLayout,
    ViewWrapper.ItemBinder<BatchSellNowListData.SizeItemData> {

    private lateinit var binding: ViewBatchSellNowListSizeItemBinding

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding(context)
    }

    override fun bind(data: BatchSellNowListData.SizeItemData?) {
        if (data == null) {
            return
        }

        binding.run {
            if (data.sizeFontSize > 0) {
                tvSize.textSize = data.sizeFontSize
            }
            // The literal comes first, so a null type falls through to the regular size branch.
            if ("more" == data.type) {
                tvSize.visibility = View.GONE
                moreLayout.visibility = View.VISIBLE
                tvBid.text = data.title
                tvAsk.text = data.tips

                val color = ContextCompat.getColor(context, R.color.black_text_color)
                tvBid.setTextColor(color)
                tvAsk.setTextColor(color)
            } else {
                tvSize.visibility = View.VISIBLE
                moreLayout.visibility = View.GONE
                tvSize.text = data.size

                tvBid.text = data.price
                try {
                    // If the color fails to parse, the error is only logged and tvBid keeps its
                    // previous color, which in a reused cell can be the black set by the "more"
                    // branch.
                    tvBid.setTextColor(Color.parseColor("#" + data.priceColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tvAsk.text = data.sizeBidText
                try {
                    // The same rule applies here: a failed parse leaves tvAsk with its earlier
                    // color.
                    tvAsk.setTextColor(Color.parseColor("#" + data.sizeBidTextColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 测量尺寸：高度与宽度相同
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec, mode included, is passed as the height spec, so an exact 90px width
        // measures the cell as 90 by 90.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun inflateBinding(context: Context?) {
        binding = ViewBatchSellNowListSizeItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}

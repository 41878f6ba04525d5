/*
 * Draws one cell of the size grid in one of two styles, chosen by the item's type. A "more" cell
 * hides the size text and shows a title and tips in a fixed black color. A normal cell shows the
 * size, price and bid text, and colors the price and bid text with hex strings from the data.
 * onMeasure keeps each cell as tall as it is wide.
 */
package com.quaronia.main.shop.orderreceive.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.quaronia.main.R
import com.quaronia.main.data.enumerable.OrderReceiveListData
import com.quaronia.main.databinding.ViewBatchSellNowListSizeItemBinding
import com.quaronia.main.views.ViewWrapper

/**
 * 尺寸列表条目
 */
class OrderReceiveListSizeItemView : RelativeLayout, ViewWrapper.ItemBinder<OrderReceiveListData.SizeItemData> {
    private lateinit var binding: ViewBatchSellNowListSizeItemBinding

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    override fun bind(data: OrderReceiveListData.SizeItemData?) {
        data?.let {
            // A font size is applied only when it is positive. Otherwise the view keeps its
            // current size, which may come from an earlier bind.
            if (data.sizeFontSize > 0) {
                binding.size.textSize = data.sizeFontSize
            }
            if("more" == it.type){
                // 查看更多样式
                binding.size.visibility = View.GONE
                binding.moreLayout.visibility = View.VISIBLE
                binding.price.text = it.title
                binding.sizeBidText.text = it.tips

                // The color comes from resources because "more" cells carry no color strings.
                val color = ContextCompat.getColor(context, R.color.black_text_color)
                binding.price.setTextColor(color)
                binding.sizeBidText.setTextColor(color)
            }else{
                // 普通样式
                binding.size.visibility = View.VISIBLE
                binding.moreLayout.visibility = View.GONE

                binding.size.text = it.size
                binding.price.text = it.price
                try {
                    // A "#" is added in front of the data value, so "FF0000" becomes "#FF0000". A
                    // null or malformed value throws, the error is printed, and the text keeps its
                    // previous color.
                    binding.price.setTextColor(Color.parseColor("#" + it.priceColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.sizeBidText.text = it.sizeBidText
                try {
                    binding.sizeBidText.setTextColor(Color.parseColor("#" + it.sizeBidTextColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun initView(context: Context?) {
        binding = ViewBatchSellNowListSizeItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 固定 宽== 高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed again for the height, so a cell measured 90px wide in the
        // four-column grid is also 90px high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

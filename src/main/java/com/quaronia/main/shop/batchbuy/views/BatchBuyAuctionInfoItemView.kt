/*
 * Shows one grid cell of sale information, made of a label and a description from a SaleInfoItem.
 * Both constructors inflate the binding before bindData can run, and bindData writes the item and
 * desc strings into it, using empty text for null fields and leaving the cell unchanged for a null
 * item.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailConfig.SaleInfoItem
import com.quaronia.main.databinding.ViewBatchBuyAuctionInfoItemBinding
import com.quaronia.main.views.ViewWrapper

/**
 * 批量求购商品拍卖信息item view
 *
 */
class BatchBuyAuctionInfoItemView : RelativeLayout, ViewWrapper.ViewBinder<SaleInfoItem> {

    private lateinit var binding: ViewBatchBuyAuctionInfoItemBinding

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    override fun bindData(saleInfoItem: SaleInfoItem?) {
        saleInfoItem?.also { saleInfoItemData ->
            binding.starPiecesTipIcon.text = saleInfoItemData.item ?: ""
            binding.starPiecesView.text = saleInfoItemData.desc ?: ""
        }
    }

    fun initBinding(context: Context) {
        // Passing this view as the parent with attach set to true makes the inflated layout a
        // child of this RelativeLayout.
        binding = ViewBatchBuyAuctionInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

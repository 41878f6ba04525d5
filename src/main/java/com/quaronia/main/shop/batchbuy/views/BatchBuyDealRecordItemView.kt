/*
 * Shows one trade record, made of an optional price block, a time text and an optional progress
 * block filled from RecordItemData. The constructors inflate the binding and apply the Roboto
 * Black typeface to the price and unit texts before any binding happens. bindData hides a block
 * when its data is null. Otherwise it shows the block and fills the texts, using empty strings for
 * null fields.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailDealRecord.RecordItemData
import com.quaronia.main.databinding.ViewBatchButDealRecordItemBinding
import com.quaronia.main.feed.util.TypefaceHelper
import com.quaronia.main.views.ViewWrapper

/**
 * 交易记录item view
 *
 */
class BatchBuyDealRecordItemView : RelativeLayout, ViewWrapper.ViewBinder<RecordItemData> {

    private lateinit var binding: ViewBatchButDealRecordItemBinding

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    override fun bindData(recordItemData: RecordItemData?) {
        recordItemData?.also { data ->
            val priceInfo = data.priceInfo
            // A null priceInfo only hides its container, and the price texts keep their earlier
            // values.
            if (priceInfo == null) {
                binding.starPiecesTipIcon.visibility = View.GONE
            } else {
                binding.starPiecesTipIcon.visibility = View.VISIBLE
                binding.actionListView.text = priceInfo.unit ?: ""
                binding.maskTipStub.text = priceInfo.price ?: ""
                binding.starPiecesText.text = priceInfo.cell ?: ""
            }
            binding.tvTimeDesc.text = data.timeDesc

            val progress = data.progress
            // A null progress hides its container in the same way, and the progress texts keep
            // whatever they showed before.
            if (progress == null) {
                binding.starPiecesTipText.visibility = View.GONE
            } else {
                binding.starPiecesTipText.visibility = View.VISIBLE
                binding.maskTipContainer.text = progress.text ?: ""
                binding.maskSureButton.text = progress.num ?: ""
                binding.tvProgressUnit.text = progress.unit
            }
        }
    }

    fun initBinding(context: Context) {
        binding =
            ViewBatchButDealRecordItemBinding.inflate(LayoutInflater.from(context), this, true)

        // The typeface is set once at inflation, so every later price and unit value is drawn in
        // Roboto Black.
        TypefaceHelper.setRobotoBlack(binding.maskTipStub)
        TypefaceHelper.setRobotoBlack(binding.actionListView)
    }
}

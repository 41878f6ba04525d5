/*
 * Binds each batch-purchase price tier to one row of the confirmation dialog's list, showing the
 * price after a yuan sign and the quantity after an x.
 */
package com.quaronia.main.shop.buy.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemBatchPurchaseDialogBinding
import com.quaronia.main.shop.enumerable.BatchPurchase

class BatchPurchaseDialogAdapter :
    BaseQuickAdapter<BatchPurchase.PriceItem, BaseViewHolder>(R.layout.item_batch_purchase_dialog) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BatchPurchase.PriceItem) {
        ItemBatchPurchaseDialogBinding.bind(holder.itemView).also {
            // The price is appended as stored, with no number formatting.
            it.tvPrice.text = "¥" + item.price
            it.tvNum.text = "x" + item.num
        }
    }
}

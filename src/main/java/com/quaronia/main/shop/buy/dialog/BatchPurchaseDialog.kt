/*
 * Fragment dialog that lists batch-purchase price tiers, shows a total with a small yuan sign and
 * a larger amount, shows a tip text, and reports cancel or confirm to a listener. Data arrives
 * through setPurchaseData and is held in fields that onViewCreated reads once, so it must be set
 * before the view is created; later calls change the fields but not the shown rows, total or tip.
 * Both buttons dismiss the dialog before notifying the listener.
 */
package com.quaronia.main.shop.buy.dialog

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.setSingleClick
import com.quaronia.common.utils.FormatUtils
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogMultiBuyPayTipsBinding
import com.quaronia.main.shop.buy.adapter.BatchPurchaseDialogAdapter
import com.quaronia.main.shop.enumerable.BatchPurchase

class BatchPurchaseDialog : KtBaseVBDialogFragment<DialogMultiBuyPayTipsBinding>(
    R.layout.dialog_multi_buy_pay_tips
) {

    private var listener: BatchPurchaseDialogListener? = null
    private val adapter = BatchPurchaseDialogAdapter()
    /**
     * Own copy of the tiers; setPurchaseData refills it, so the caller's list isn't shared.
     */
    private val priceItems: ArrayList<BatchPurchase.PriceItem> = ArrayList()
    private var totalPrice: Double = 0.0
    private var tipText: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a 40-unit side margin, converted to pixels by width, around the dialog.
        config.setLeftMargin(SizeConverter.toPxWidthI(40))
        config.setRightMargin(SizeConverter.toPxWidthI(40))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTips.text = tipText

        // The listener is optional; with none set, a tap just dismisses.
        binding.btnCancel.setSingleClick {
            dismissAllowingStateLoss()
            listener?.onCancel()
        }
        binding.btnOk.setSingleClick {
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Every row, the first included, gets the same 4-unit gap above it.
                outRect.top = SizeConverter.toPxWidthI(4)
            }
        })
        binding.recyclerView.adapter = adapter
        adapter.setList(priceItems)
        binding.tvTotalPrice.text = buildPriceText(totalPrice)
    }

    private fun buildPriceText(price: Double): SpannableString {
        val priceText = FormatUtils.double2Str(price)
        val spannableString = SpannableString("¥$priceText")
        val sizeSpan12 = AbsoluteSizeSpan(SizeConverter.toPxSizeI(12))
        val sizeSpan20 = AbsoluteSizeSpan(SizeConverter.toPxSizeI(20))
        // Span 0 to 1 covers only the yuan sign at size 12; span 1 to the end covers the formatted
        // amount at size 20, whatever length FormatUtils returns.
        spannableString.setSpan(sizeSpan12, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(sizeSpan20, 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    interface BatchPurchaseDialogListener {
        fun onCancel()
        fun onConfirm()
    }

    fun setPurchaseData(
        list: ArrayList<BatchPurchase.PriceItem>,
        price: Double,
        tip: String?,
    ) {
        priceItems.clear()
        priceItems.addAll(list)
        totalPrice = price
        tipText = tip
    }

    override fun createBinding(view: View): DialogMultiBuyPayTipsBinding {
        return DialogMultiBuyPayTipsBinding.bind(view)
    }

    fun setOnBatchPurchaseDialogListener(listener: BatchPurchaseDialogListener?) {
        this.listener = listener
    }

    companion object {

        fun newInstance(): BatchPurchaseDialog {
            // The arguments bundle stays empty; items, total and tip live only in fields set
            // afterwards.
            val args = Bundle()
            val fragment = BatchPurchaseDialog()
            fragment.arguments = args
            return fragment
        }
    }
}

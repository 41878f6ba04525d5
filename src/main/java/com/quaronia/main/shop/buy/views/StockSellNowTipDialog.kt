/*
 * Shows a guide item in a dismissible dialog: a title, guide texts, a goods image, name, size,
 * price and a confirm button. Tapping the guide row opens the item's h5LinkUrl through the router,
 * and the confirm button opens its linkUrl. Each of these taps logs its own event, and binding the
 * view logs an exposure event. show() keeps the item in a field and stores it as JSON in the
 * arguments under "guide_item". onCreate restores it from there when the field is null and then
 * sets the dim and cancel options. onViewCreated binds the content first and then the listeners.
 */
package com.quaronia.main.shop.buy.views

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bluelinelabs.logansquare.LoganSquare
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogStockSellNowTipBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.MyBidSuggestListData
import java.util.HashMap

class StockSellNowTipDialog :
    KtBaseVBDialogFragment<DialogStockSellNowTipBinding>(R.layout.dialog_stock_sell_now_tip) {

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager, guideAlertItem: MyBidSuggestListData.GuideAlertItem) {
            StockSellNowTipDialog().apply {
                this.guideItem = guideAlertItem
                arguments = Bundle().apply { putString("guide_item", LoganSquare.serialize(guideAlertItem)) }
            }.showDialog(fm)
        }
    }

    /**
     * Set by show() before showing, and read back from the arguments when the system recreates the
     * dialog. When it is null, the texts and image stay unbound and all three log events are skipped.
     */
    var guideItem: MyBidSuggestListData.GuideAlertItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog from show() keeps the instance it was given. Only a recreated fragment, whose
        // field starts null, parses the JSON.
        guideItem = guideItem ?: arguments?.getString("guide_item")?.let { LoganSquare.parse(it, MyBidSuggestListData.GuideAlertItem::class.java) }
        // The background is dimmed to 0.8, and the dialog closes on the back key and on a tap
        // outside it.
        config.apply {
            dimAmount = 0.8f
            isCancelable = true
            isCancelOutside = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding also fires the exposure event, so exposure is logged each time the view is
        // created, including after recreation.
        bindGuideContent()
        bindClickListeners()


    }

    override fun createBinding(view: View): DialogStockSellNowTipBinding {
        return DialogStockSellNowTipBinding.bind(view)
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun bindClickListeners() {
        binding.ivClose.setOnClickListener { v ->
            this.onCloseClick(v)
        }
        binding.llGuide.setOnClickListener { v ->
            this.onDetailClick(v)
        }
        binding.tvConfirm.setOnClickListener { v ->
            this.onItemClick(v)
        }
    }

    private fun onDetailClick(view: View) {
        // The event is logged before the URL opens. This row uses h5LinkUrl, while the confirm
        // button uses linkUrl.
        logDetailItemClick()
        Router.openUrl(guideItem?.h5LinkUrl, context)
    }

    private fun onItemClick(view: View) {
        logBottomButtonClick()
        Router.openUrl(guideItem?.linkUrl, context)
    }

    private fun bindGuideContent() {
        guideItem?.let { item ->
            binding.tvTitle.text = item.title ?: ""
            binding.tvGuideTitle.text = item.jumpText ?: ""
            binding.tvGuideDesc.text = item.text ?: ""
            binding.tvGuideStepDesc.text = item.tip ?: ""
            binding.tvConfirm.text = item.button ?: ""

            // When cover is null the image gets a null Uri; otherwise the cover string is parsed.
            binding.ivGoods.setUri(
                item.cover?.let {
                    Uri.parse(item.cover)
                }
            )

            binding.tvGoodsName.text = item.name ?: ""
            binding.tvSize.text = item.size ?: ""
            // This reads the field again instead of item, but inside this let both refer to the
            // same object.
            binding.tvPrice.text = guideItem?.price ?: ""
        }

        // This call sits outside the let, but logExposure returns on its own when guideItem is
        // null, so an empty dialog sends no event.
        logExposure()
    }


    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    private fun logBottomButtonClick() {
        if (guideItem == null) {
            return
        }

        // Each key falls back to an empty string. For example, stockId "123" with a null sku sends
        // {stock_id=123, sku=""}.
        val logData: MutableMap<String, String> = HashMap()

        // Any exception here is caught and printed, so a logging failure never stops the click
        // from opening its URL.
        try {
            logData["stock_id"] = guideItem?.stockId ?: ""
            logData["sku"] = guideItem?.sku ?: ""

            NiceLogAgent.onXLogEvent("click_transfer_guide_dialog_bottom_btn", logData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same payload as the bottom-button event, sent under the detail-item event name.
     */
    private fun logDetailItemClick() {
        if (guideItem == null) {
            return
        }

        val logData: MutableMap<String, String> = HashMap()
        try {
            logData["stock_id"] = guideItem?.stockId ?: ""
            logData["sku"] = guideItem?.sku ?: ""

            NiceLogAgent.onXLogEvent("click_transfer_guide_dialog_detail_item", logData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sent once per call of bindGuideContent, with the same stock_id and sku payload.
     */
    private fun logExposure() {
        if (guideItem == null) {
            return
        }

        val logData: MutableMap<String, String> = HashMap()
        try {
            logData["stock_id"] = guideItem?.stockId ?: ""
            logData["sku"] = guideItem?.sku ?: ""

            NiceLogAgent.onXLogEvent("expose_transfer_guide_dialog", logData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

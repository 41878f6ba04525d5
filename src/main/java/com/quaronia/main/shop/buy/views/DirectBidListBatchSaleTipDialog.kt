/*
 * A dialog that shows a popup's text and link and lets the user copy the link to the clipboard.
 * show() creates the fragment, keeps the popup in a field and also stores it as JSON in the
 * arguments under "popup". onCreate parses that JSON only when the field is empty, as it is after
 * the system recreates the fragment. onViewCreated then wires the close button and binds the
 * popup. Without a popup the texts stay unbound and the copy button gets no listener.
 */
package com.quaronia.main.shop.buy.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bluelinelabs.logansquare.LoganSquare
import com.hjq.toast.Toaster
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogDirectBidListBatchSaleTipBinding
import com.quaronia.main.helpers.utils.AppUtils
import com.quaronia.main.shop.enumerable.MyBidSuggestListData
import com.quaronia.utils.ScreenUtils

class DirectBidListBatchSaleTipDialog :
    KtBaseVBDialogFragment<DialogDirectBidListBatchSaleTipBinding>(R.layout.dialog_direct_bid_list_batch_sale_tip) {

    companion object {
        /**
         * A null popup is allowed: the arguments then hold a null string and the dialog opens with
         * nothing bound.
         */
        fun show(childFragmentManager: FragmentManager, popup: MyBidSuggestListData.Popup?) {
            DirectBidListBatchSaleTipDialog().apply {
                this.popup = popup
                arguments = Bundle().apply { putString("popup", popup?.let { LoganSquare.serialize(it) }) }
            }.showDialog(childFragmentManager)
        }
    }

    /**
     * Filled in by show() before the dialog is shown, and read back from the arguments when the
     * system recreates the dialog.
     */
    var popup: MyBidSuggestListData.Popup? = null
    private fun bindPopup() {
        // Returning here also skips the copy listener, so without a popup a tap on copy does
        // nothing.
        val p = popup ?: return
        binding.tvTitle.text = p.text
        binding.tvContent.text = p.link
        binding.tvCopy.setOnClickListener {
            onCopyClick(p, it)
        }
    }

    private fun onCopyClick(popup: MyBidSuggestListData.Popup, view: View) {
        // Copies the link, which is the same value shown in tvContent, not the title text.
        AppUtils.copyToClipboard(
            context,
            popup.link
        )
        Toaster.show("复制成功！")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field wins over the arguments, so a dialog built by show() keeps its own instance.
        // The key must match the one written in show().
        popup = popup ?: arguments?.getString("popup")?.let { LoganSquare.parse(it, MyBidSuggestListData.Popup::class.java) }
        config.marginEnd = (ScreenUtils.getScreenHeightPx() )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { v ->
            this.onCloseClick(v)
        }
        // Runs after the close listener is set, because binding the popup needs the view binding
        // to exist.
        bindPopup()

    }

    override fun createBinding(view: View): DialogDirectBidListBatchSaleTipBinding {
        return DialogDirectBidListBatchSaleTipBinding.bind(view)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}

/*
 * Shows a batch-buy offer tips dialog built from an AlertInfo handed to the companion's show().
 * show() sets alertInfo on the new instance before displaying it. onCreate sets the side margins,
 * and onViewCreated pads the view, wires the listeners and then fills the views. The checkbox
 * state is written inverted to one local storage key, both on each change and again on dismiss.
 * With no alert info, the dialog dismisses itself right away.
 */
package com.quaronia.main.shop.batchbuy.fragment

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import args.SizeConverter
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.enumerable.BatchBuyOfferDetailConfig
import com.quaronia.main.databinding.DialogBatchBuyOfferTipsBinding
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr

class BatchBuyOfferTipsDialogFragment :
    KtBaseVBDialogFragment<DialogBatchBuyOfferTipsBinding>(R.layout.dialog_batch_buy_offer_tips) {

    companion object {
        private const val TAG = "BatchBuyOfferTipsDialogFragment"

        /**
         * alertInfo is a plain field rather than an argument, so it must be assigned before show()
         * for bindAlertInfo to see it.
         */
        fun show(fragmentManager: FragmentManager, alertInfo: BatchBuyOfferDetailConfig.AlertInfo?) {
            BatchBuyOfferTipsDialogFragment().apply {
                this.alertInfo = alertInfo
            }.show(fragmentManager, TAG)
        }
    }

    private var alertInfo: BatchBuyOfferDetailConfig.AlertInfo? = null

    override fun createBinding(view: View): DialogBatchBuyOfferTipsBinding {
        return DialogBatchBuyOfferTipsBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.apply {
            // The dialog takes 80% of the available width: a tenth of the screen on each side.
            setLeftMargin(ScreenUtils.getScreenWidthPx() / 10)
            setRightMargin(ScreenUtils.getScreenWidthPx() / 10)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Converts the same 32 through SizeConverter for all four sides, so the padding is even.
        view.setPadding(SizeConverter.toPxWidthI(32), SizeConverter.toPxWidthI(32), SizeConverter.toPxWidthI(32), SizeConverter.toPxWidthI(32))
        bindListeners()
        bindAlertInfo()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Saves again before super runs, while binding is still usable, so the stored flag matches
        // the final box state even if no change event fired.
        saveShowTipsFlag(binding.cbAgreen.isChecked)
        super.onDismiss(dialog)
    }

    private fun bindAlertInfo() {
        if (alertInfo == null) {
            // dismissAllowingStateLoss still dismisses if state was already saved, where dismiss
            // would throw.
            dismissAllowingStateLoss()
            return
        }

        alertInfo?.let {
            if (!it.icon.isNullOrEmpty()) {
                binding.ivHeader.setUri(Uri.parse(it.icon))
            }
            // A null title becomes empty text, while confirmTitle is assigned as it is.
            binding.tvTitle.text = it.title ?: ""
            binding.tvBtn.text = it.confirmTitle
            it.alertContent?.applyToView(binding.tvContent)
        }
    }

    private fun bindListeners() {
        binding.cbAgreen.setOnCheckedChangeListener { _, isChecked ->
            saveShowTipsFlag(isChecked)
        }
        binding.tvBtn.setSingleClick {
            dismissAllowingStateLoss()
        }
    }

    // A checked box means the dialog should not be shown again
    private fun saveShowTipsFlag(checked: Boolean) {
        // For example, checking the box stores false.
        LocalDataPrvdr.set("KEY_BATCH_BUY_OFFER_SHOW_TIPS_DIALOG", checked.not())
    }
}

/*
 * Shows a risk notice passed through create's arguments, along with a checkbox whose state is
 * saved locally on every change. Outside taps are turned off, so only the buttons close the
 * dialog. Confirm runs the optional OnPositiveClickListener and then dismisses; cancel only
 * dismisses.
 */
package com.quaronia.main.views.dialog

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogBuyTipsBinding
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr

/**
 * 购买风险提示弹窗
 */
class BuyTipsDialog : KtBaseVBDialogFragment<DialogBuyTipsBinding>(R.layout.dialog_buy_tips) {
    companion object {
        fun create(riskTip: String): BuyTipsDialog {
            val bundle = Bundle().apply {
                putString("riskTip", riskTip)
            }
            return BuyTipsDialog().apply {
                arguments = bundle
            }
        }

        /**
         * 保存选择到本地
         */
        private fun saveChecked(buttonView: CompoundButton, isChecked: Boolean) {
            // Stores the new checked state under a fixed key, replacing the previous value on each
            // toggle.
            LocalDataPrvdr.set("key_buy_tips_dialog_checked", isChecked)
        }
    }

    /**
     * Set through setOnPositiveClickListener; while it is null, confirm only dismisses the dialog.
     */
    private var positiveClickListener: OnPositiveClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.apply {
            isCancelOutside = false
            width = ScreenUtils.dp2px(40f)
            height = ScreenUtils.dp2px(40f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.agreeBox.setOnCheckedChangeListener { buttonView, isChecked ->
            saveChecked(
                buttonView,
                isChecked
            )
        }
        binding.tvCancel.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.tvOk.setSingleClick {
            // The listener is called before dismissal, while the fragment is still attached.
            positiveClickListener?.onClick()
            dismissAllowingStateLoss()
        }
        // A missing riskTip argument leaves the content text empty.
        binding.contentText.text = arguments?.getString("riskTip")
    }

    override fun createBinding(contentView: View): DialogBuyTipsBinding {
        return DialogBuyTipsBinding.bind(contentView)
    }

    fun setOnPositiveClickListener(positiveClickListener: OnPositiveClickListener?) {
        this.positiveClickListener = positiveClickListener
    }

    /**
     * 用户点击确认的回调方法
     */
    interface OnPositiveClickListener {
        fun onClick()
    }
}

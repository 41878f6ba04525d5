package com.quaronia.main.privacyagreement.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogFunctionPrivacyBinding
import com.quaronia.main.privacyagreement.PrivacyAgreementHelper
import com.quaronia.main.utils.SpannableLinkHelper
import ext.DensityUtil
import ext.clickDebounce

class ChatPrivacyDialog :
    KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
        layout = R.layout.dialog_function_privacy
    ) {
    companion object {
        @JvmStatic
        fun create() = ChatPrivacyDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values go through dp2px, so each holds the pixel count for 40dp.
        dialogConfig.widthRatio = DensityUtil.dp2px(40)
        dialogConfig.heightRatio = DensityUtil.dp2px(40)
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel only closes; no refusal is recorded, so the dialog can be shown again.
        binding.btnCancel.clickDebounce {
            dismissAllowingStateLoss()
        }
        // Agreement is stored before dismissing. dismissAllowingStateLoss does not throw if the
        // tap lands after state is saved.
        binding.btnOk.clickDebounce {
            PrivacyAgreementHelper.agreeChatPrivacy()
            dismissAllowingStateLoss()
        }
        binding.titleTv.apply {
            text = getString(R.string.privacy_function_chat_title)
        }
        // Content is filled only while a context is attached.
        context?.apply {
            val style = PrivacyAgreementHelper.getChatPrivacyContent(this)
            binding.contentTv.apply {
                text = style
            }
        }
        // Needed for clickable spans in the content to react to taps.
        binding.contentTv.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.linkTv.apply {
            val title = "您可通过【我】-【设置】-【关于nice】查看《隐私政策-私聊功能》。"
            val style = SpannableString(title)
            SpannableLinkHelper.setLink(title, "《隐私政策-私聊功能》", style, PrivacyAgreementHelper.getChatPrivacyLink(this.context))
            text = style
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

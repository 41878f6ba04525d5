/*
 * Shows the chat-feature privacy notice in a dialog fragment bound to the shared function-privacy
 * layout. onCreate sizes it, createBinding binds the view, and onViewCreated fills the title, body
 * and footer and wires both buttons. Only OK records consent, through
 * PrivacyUtils.agreeChatPrivacy, before dismissing. Cancel only dismisses.
 */
package com.quaronia.main.privacyagreement.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogFunctionPrivacyBinding
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.utils.LinkSpanHelper
import ext.DensityUtil
import ext.clickDebounce

class ChatPrivacyDialog :
    KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
        layoutRes = R.layout.dialog_function_privacy
    ) {
    companion object {
        @JvmStatic
        fun create() = ChatPrivacyDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both sides are 40 dp converted to pixels and written into the base class's config
        // object.
        config.width = DensityUtil.dp2px(40)
        config.height = DensityUtil.dp2px(40)
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.clickDebounce {
            // Dismissing with state loss allowed avoids an exception if the host activity has
            // already saved its state.
            dismissAllowingStateLoss()
        }
        binding.okButton.clickDebounce {
            PrivacyUtils.agreeChatPrivacy()
            dismissAllowingStateLoss()
        }
        binding.titleText.apply {
            text = getString(R.string.privacy_function_chat_title)
        }
        // The body is set only while a context is available. If there is none, the layout's own
        // text remains.
        context?.apply {
            val style = PrivacyUtils.buildChatPrivacyText(this)
            binding.contentText.apply {
                text = style
            }
        }
        binding.contentText.apply {
            // Without LinkMovementMethod, clickable spans in the body would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.bottomContentText.apply {
            val title = "您可通过【我】-【设置】-【关于nice】查看《隐私政策-私聊功能》。"
            val style = SpannableString(title)
            // The chat policy span is applied using the bracketed policy title as the substring to
            // link within the footer sentence.
            LinkSpanHelper.applyLinkSpan(title, "《隐私政策-私聊功能》", style, PrivacyUtils.getChatPrivacySpan(this.context))
            text = style
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

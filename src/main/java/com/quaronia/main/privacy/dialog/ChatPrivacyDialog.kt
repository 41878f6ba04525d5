/*
 * Shows the consent dialog for the private chat feature, using the shared function-privacy layout.
 * The title comes from a string resource, the body from PrivacyUtils.buildChatPrivacyText, and a
 * footer sentence gets a clickable policy title through LinkSpanHelper. Confirming records consent
 * with PrivacyUtils.agreeChatPrivacy before closing, while cancelling closes without recording
 * anything. Size values go into the base class config in onCreate, so they are set before
 * onViewCreated builds the content.
 */
package com.quaronia.main.privacy.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import args.setSingleClick
import args.toPxWidthI
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogFunctionPrivacyBinding
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.main.utils.LinkSpanHelper

class ChatPrivacyDialog : KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
    R.layout.dialog_function_privacy
) {
    companion object {
        @JvmStatic
        fun newInstance(): ChatPrivacyDialog {
            return ChatPrivacyDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.width = 40.toPxWidthI()
        config.height = 40.toPxWidthI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setSingleClick {
            // dismissAllowingStateLoss does not throw if the host has already saved its state, so
            // a late tap still closes the dialog.
            dismissAllowingStateLoss()
        }
        binding.okButton.setSingleClick {
            // Consent is stored before the dismiss call, so the agreement is kept even though the
            // fragment goes away right after.
            PrivacyUtils.agreeChatPrivacy()
            dismissAllowingStateLoss()
        }
        binding.titleText.setText(getString(R.string.privacy_function_chat_title))
        // When the fragment is detached, context is null and the body keeps whatever text the
        // layout already holds.
        context?.let {
            binding.contentText.setText(PrivacyUtils.buildChatPrivacyText(it))
        }
        // Clickable spans in the body only react to taps once this movement method is set.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomContentText.run {
            val linkText = "您可通过【我】-【设置】-【关于Quaronia】查看《隐私政策-私聊功能》。"
            val spannableFile = SpannableString(linkText)
            // Makes the policy title inside the footer text clickable
            LinkSpanHelper.applyLinkSpan(
                linkText,
                "《隐私政策-私聊功能》",
                spannableFile,
                PrivacyUtils.getChatPrivacySpan(context)
            )
            text = spannableFile
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }
}

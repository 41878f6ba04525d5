/*
 * Shows the consent dialog for the information publishing feature, using the same function-privacy
 * layout. The body text comes from PrivacyUtils.buildPublishInfoText. A footer sentence points to
 * the policy, and LinkSpanHelper marks part of it as a link handled by
 * PrivacyUtils.getPublishInfoSpan. The OK button calls PrivacyUtils.agreePublishInfo and then
 * closes the dialog, while Cancel only closes it. Width and height are written into the base
 * config during onCreate, ahead of view creation.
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

class PublishInfoDialog : KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
    R.layout.dialog_function_privacy
) {
    companion object {
        @JvmStatic
        fun newInstance(): PublishInfoDialog {
            return PublishInfoDialog()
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
            dismissAllowingStateLoss()
        }
        binding.okButton.setSingleClick {
            // Agreement is recorded first, so dismissing cannot skip it.
            PrivacyUtils.agreePublishInfo()
            dismissAllowingStateLoss()
        }
        binding.titleText.setText(getString(R.string.privacy_function_publish_title))
        context?.let {
            // This runs only while a context is attached, so the body stays as the layout defines
            // it if the fragment has detached.
            binding.contentText.setText(PrivacyUtils.buildPublishInfoText(it))
        }
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomContentText.run {
            // The substring passed to applyLinkSpan below is the policy title without the
            // surrounding 《》 marks, so it differs from the full bracketed title in this sentence.
            val linkText = "您可通过【我】-【设置】-【关于Quaronia】查看《隐私政策-信息发布功能》。"
            val spannableFile = SpannableString(linkText)
            // Makes the policy title inside the footer text clickable
            LinkSpanHelper.applyLinkSpan(
                linkText,
                "隐私政策-信息发布功能",
                spannableFile,
                PrivacyUtils.getPublishInfoSpan(context)
            )
            text = spannableFile
            // Without this movement method, the span in the footer would be drawn but would ignore
            // touches.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }
}

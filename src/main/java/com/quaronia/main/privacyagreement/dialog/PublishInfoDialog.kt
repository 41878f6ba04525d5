/*
 * Shows the information-publishing privacy notice using the same shared layout and flow as the
 * other feature dialogs. The title, body and footer are filled in onViewCreated. OK stores consent
 * through PrivacyUtils.agreePublishInfo and then closes the dialog. Cancel closes it without
 * recording anything.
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

class PublishInfoDialog :
    KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
        layoutRes = R.layout.dialog_function_privacy
    ) {
    companion object {
        @JvmStatic
        fun create() = PublishInfoDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width and height go into the base dialog's config as 40 dp in pixels.
        config.width = DensityUtil.dp2px(40)
        config.height = DensityUtil.dp2px(40)
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.clickDebounce {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // instance state.
            dismissAllowingStateLoss()
        }
        binding.okButton.clickDebounce {
            PrivacyUtils.agreePublishInfo()
            // Consent is stored before dismissal, so it is recorded even though the fragment goes
            // away right after.
            dismissAllowingStateLoss()
        }
        binding.titleText.apply {
            text = getString(R.string.privacy_function_publish_title)
        }
        // The body text is built only when the fragment has a context. Otherwise the layout
        // default stays.
        context?.apply {
            val style = PrivacyUtils.buildPublishInfoText(this)
            binding.contentText.apply {
                text = style
            }
        }
        binding.contentText.apply {
            // This enables taps on link spans inside the body.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.bottomContentText.apply {
            val title = "您可通过【我】-【设置】-【关于nice】查看《隐私政策-信息发布功能》。"
            val style = SpannableString(title)
            // The footer's link span comes from getPublishInfoSpan and is matched against the
            // given policy title.
            LinkSpanHelper.applyLinkSpan(title, "隐私政策-信息发布功能", style, PrivacyUtils.getPublishInfoSpan(this.context))
            text = style
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

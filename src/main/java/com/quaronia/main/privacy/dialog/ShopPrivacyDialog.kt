/*
 * Shows the consent dialog for the e-commerce feature, using the shared function-privacy layout.
 * The body is built by PrivacyUtils.buildEcommerceText. The footer names the bracketed policy
 * title, which LinkSpanHelper turns into a link using PrivacyUtils.getShopPrivacySpan. Pressing OK
 * stores consent through PrivacyUtils.agreeShopPrivacy and then dismisses the dialog, while Cancel
 * dismisses it with nothing stored.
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

class ShopPrivacyDialog : KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
    R.layout.dialog_function_privacy
) {
    companion object {
        @JvmStatic
        fun newInstance(): ShopPrivacyDialog {
            return ShopPrivacyDialog()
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
            // Dismissing with state loss allowed avoids an exception when the host activity has
            // already saved its state.
            dismissAllowingStateLoss()
        }
        binding.okButton.setSingleClick {
            PrivacyUtils.agreeShopPrivacy()
            dismissAllowingStateLoss()
        }
        binding.titleText.setText( getString(R.string.privacy_function_shop_title))
        // context?.run gives null when the fragment is detached, and that null is assigned
        // directly, so the TextView shows empty text.
        binding.contentText.text = context?.run {
            PrivacyUtils.buildEcommerceText(this)
        }
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()

        binding.bottomContentText.run {
            val linkText = "您可以通过【我的】-【设置】-【关于Quaronia】查看《隐私政策-电商功能》。"
            val spannableFile = SpannableString(linkText)
            // Makes the policy title inside the footer text clickable
            LinkSpanHelper.applyLinkSpan(
                linkText,
                "《隐私政策-电商功能》",
                spannableFile,
                PrivacyUtils.getShopPrivacySpan(context)
            )
            text = spannableFile
            // Needed so that taps on the linked policy title reach its span.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }

}

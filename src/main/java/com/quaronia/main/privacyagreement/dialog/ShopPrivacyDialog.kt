/*
 * Shows the e-commerce privacy notice with the shared function-privacy layout and the same button
 * flow as the sibling dialogs. onCreate sets the size, and onViewCreated binds the text and
 * buttons. Agreeing calls PrivacyUtils.agreeShopPrivacy and then dismisses. Cancel simply
 * dismisses.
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

class ShopPrivacyDialog :
    KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
        layoutRes = R.layout.dialog_function_privacy
    ) {
    companion object {
        @JvmStatic
        fun create() = ShopPrivacyDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 40 dp is converted to pixels for both the configured width and height.
        config.width = DensityUtil.dp2px(40)
        config.height = DensityUtil.dp2px(40)
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.clickDebounce {
            // Allowing state loss keeps dismissal from throwing once the host state is saved.
            dismissAllowingStateLoss()
        }
        binding.okButton.clickDebounce {
            PrivacyUtils.agreeShopPrivacy()
            dismissAllowingStateLoss()
        }
        binding.titleText.apply {
            text = getString(R.string.privacy_function_shop_title)
        }
        binding.contentText.apply {
            // If the fragment has no context, let yields null, and the body text is cleared rather
            // than left at its layout default.
            text = this@ShopPrivacyDialog.context?.let { PrivacyUtils.buildEcommerceText(it) }
        }
        binding.contentText.apply {
            // LinkMovementMethod is needed for clickable spans in the body to respond.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.bottomContentText.apply {
            val title = "您可以通过【我的】-【设置】-【关于nice】查看《隐私政策-电商功能》。"
            val style = SpannableString(title)
            // The shop policy span is linked over the bracketed policy title in the footer.
            LinkSpanHelper.applyLinkSpan(title, "《隐私政策-电商功能》", style, PrivacyUtils.getShopPrivacySpan(this.context))
            text = style
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

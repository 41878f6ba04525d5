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

class ShopPrivacyDialog :
    KtBaseVBDialogFragment<DialogFunctionPrivacyBinding>(
        layout = R.layout.dialog_function_privacy
    ) {
    companion object {
        @JvmStatic
        fun create() = ShopPrivacyDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is the pixel count for 40dp, as returned by dp2px.
        dialogConfig.widthRatio = DensityUtil.dp2px(40)
        dialogConfig.heightRatio = DensityUtil.dp2px(40)
    }

    override fun createBinding(view: View): DialogFunctionPrivacyBinding {
        return DialogFunctionPrivacyBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel only dismisses; the shop agreement stays unrecorded.
        binding.btnCancel.clickDebounce {
            dismissAllowingStateLoss()
        }
        // Agreement is stored before dismissing; dismissAllowingStateLoss does not throw when
        // state is already saved.
        binding.btnOk.clickDebounce {
            PrivacyAgreementHelper.agreeShopPrivacy()
            dismissAllowingStateLoss()
        }
        binding.titleTv.apply {
            text = getString(R.string.privacy_function_shop_title)
        }
        binding.contentTv.apply {
            // A null context leaves the content text null.
            text = this@ShopPrivacyDialog.context?.let { PrivacyAgreementHelper.getShopPrivacyContent(it) }
        }
        // Set separately so link spans in the content receive taps whatever text was assigned.
        binding.contentTv.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.linkTv.apply {
            val title = "您可以通过【我的】-【设置】-【关于nice】查看《隐私政策-电商功能》。"
            val style = SpannableString(title)
            SpannableLinkHelper.setLink(title, "《隐私政策-电商功能》", style, PrivacyAgreementHelper.getShopPrivacyLink(this.context))
            text = style
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

/*
 * Shows a non-cancelable privacy consent dialog whose two text blocks carry clickable link spans
 * and whose buttons report the user's choice. onCreate fills the base class config before the view
 * exists. onViewCreated wires the buttons and builds the spanned texts. The apply helpers find
 * each link phrase inside its message and attach a span from the create helpers. Confirm records
 * consent through PrivacyUtils before notifying clickListener, while cancel only notifies and
 * dismisses.
 */
package com.quaronia.main.helpers.popups.dialogfragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import args.SizeConverter
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogPrivacyAgreementBinding
import com.quaronia.main.privacy.utils.PrivacyUtils

class PrivacyAgreeDialog() : KtBaseVBDialogFragment<DialogPrivacyAgreementBinding>(R.layout.dialog_privacy_agreement) {

    /**
     * Callbacks for the two buttons; onConfirm fires only after consent has been recorded without
     * an exception.
     */
    interface OnAgreeClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * If this is left null, both buttons still dismiss the dialog but notify nobody.
     */
    var clickListener: OnAgreeClickListener?=null

    companion object {
        @JvmStatic
        fun newInstance(): PrivacyAgreeDialog {
            return PrivacyAgreeDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the window do not dismiss it, so the user must press one of the two
        // buttons.
        config.isCancelOutside = false
        // Width and height are both set from the same converted value of 40.
        config.width = SizeConverter.toPxWidthI(40)
        config.height = SizeConverter.toPxWidthI(40)
    }

    override fun createBinding(view: View): DialogPrivacyAgreementBinding {
        return DialogPrivacyAgreementBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setSingleClick {
            // Consent is stored first. If any of the three steps throws, the later steps are
            // skipped, the trace is printed and the dialog may stay open.
            try {
                PrivacyUtils.agreePrivacyDialog()
                clickListener?.onConfirm()
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.btnCancel.setSingleClick {
            clickListener?.onCancel()
            dismissAllowingStateLoss()
        }
        setupIntroText()
        setupAgreementText()
        // The body text is plain, unlike the spanned texts above and below it.
        binding.tvContent.text = getString(R.string.privacy_policy_dialog_content)
    }
    private fun setupIntroText(){
        val msgString: String = getString(R.string.privacy_dialog_top_intro)
        val privacyPolicyString: String =
            getString(R.string.nice_user_privacy)
        val agreementSpannable = SpannableString(msgString)
        applyPrivacyPolicySpan(msgString, privacyPolicyString, agreementSpannable)
        binding.tvTop.text = agreementSpannable
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach it.
        binding.tvTop.movementMethod = LinkMovementMethod.getInstance()
    }
    private fun setupAgreementText() {
        val msgString: String = getString(R.string.please_read_agreement)
        val userAgreementString: String = getString(R.string.user_agreement)
        val privacyPolicyString: String =
          getString(R.string.privacy_policy)
        val agreementSpannable = SpannableString(msgString)
        // Both links are set on one SpannableString, so it holds two separate ranges, one for each
        // phrase.
        applyUserAgreementSpan(msgString, userAgreementString, agreementSpannable)
        applyPrivacyPolicySpan(msgString, privacyPolicyString, agreementSpannable)
        binding.tvBottom.text = agreementSpannable
        binding.tvBottom.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun applyPrivacyPolicySpan(
        msgString: String,
        privacyPolicyString: String,
        agreementSpannable: SpannableString
    ) {
        // Only the first occurrence is linked. For example, a phrase of length 6 found at index 12
        // gets the span from 12 up to 18, with the end excluded.
        val privacyPosition = msgString.indexOf(privacyPolicyString)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        agreementSpannable.setSpan(
            createPrivacyPolicySpan(),
            privacyPosition,
            privacyPosition + privacyPolicyString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 当前页面应用 用户协议链接
     */
    private fun applyUserAgreementSpan(
        msgString: String,
        userAgreementString: String,
        agreementSpannable: SpannableString
    ) {
        val agreementPosition = msgString.indexOf(userAgreementString)
        agreementSpannable.setSpan(
            createUserAgreementSpan(),
            agreementPosition,
            agreementPosition + userAgreementString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * This resolves its strings and color through requireContext, so it may only run while the
     * fragment is attached, as it is during onViewCreated.
     */
    private fun createPrivacyPolicySpan(): ClickableSpan =
        PrivacyUtils.createLinkSpan(
            requireContext(),
            getString(R.string.user_privacy_policy),
            getString(R.string.nice_privacy_url),
            ContextCompat.getColor(requireContext(), R.color.nice_color_0078E8)
        )

    /**
     * This uses the same link color as the privacy span, but with the user agreement title and the
     * nice_url string.
     */
    private fun createUserAgreementSpan(): ClickableSpan =
        PrivacyUtils.createLinkSpan(
            requireContext(),
            getString(R.string.user_agreement_title),
            getString(R.string.nice_url),
            ContextCompat.getColor(requireContext(), R.color.nice_color_0078E8)
        )

}

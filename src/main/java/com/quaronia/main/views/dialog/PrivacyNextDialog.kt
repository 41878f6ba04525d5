/*
 * Shows a privacy consent dialog whose title and content come from a PrivacyDialogInfo that create
 * passes through the fragment arguments. Accepting writes the agreed flag to local storage before
 * notifying the listener, while declining or opening the details only notifies it. Every button
 * dismisses the dialog. The listener must be set with setOnPrivacyClickListener before a click, or
 * the buttons only dismiss.
 */
package com.quaronia.main.views.dialog

import android.os.Bundle
import android.view.View
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.enumerable.PrivacyDialogInfo
import com.quaronia.main.databinding.DialogPrivacyNextBinding
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr

class PrivacyNextDialog : KtBaseVBDialogFragment<DialogPrivacyNextBinding>(R.layout.dialog_privacy_next) {

    companion object {
        @JvmStatic
        fun create(data: PrivacyDialogInfo, hasPrevious: Boolean = false): PrivacyNextDialog {
            return PrivacyNextDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
                // hasPrevious is set as a field rather than stored in the arguments, so after the
                // fragment is recreated it reads its default of false.
                this.hasPrevious = hasPrevious
            }
        }
    }

    private var hasPrevious: Boolean = false

    private var clickListener: PrivacyClickListener? = null

    override fun createBinding(view: View): DialogPrivacyNextBinding {
        return DialogPrivacyNextBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.apply {
            // Touches outside the dialog do not cancel it, so the user has to pick a button.
            setCancelOutside(false)
            setLeftMargin(ScreenUtils.dp2px(40f))
            setRightMargin(ScreenUtils.dp2px(40f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The detail link and its divider appear only when hasPrevious is true.
        binding.baseModelText.visibility = if (hasPrevious) View.VISIBLE else View.GONE
        binding.dividerLine.visibility = if (hasPrevious) View.VISIBLE else View.GONE
        binding.okButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The flag is written before onAgreed runs, so the listener already finds the
                // stored value true.
                LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", true)
                clickListener?.onAgreed()
                dismissAllowingStateLoss()
            }
        })
        binding.cancelButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickListener?.onDisagreed()
                dismissAllowingStateLoss()
            }
        })

        binding.baseModelText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickListener?.onDetailClicked()
                dismissAllowingStateLoss()
            }
        })
        // If the arguments or the data are missing, the title and content keep their layout
        // defaults.
        arguments?.apply {
            val data = getParcelable<PrivacyDialogInfo>("data")
            data?.let {
                val content = data.content
                content.applyTo(binding.contentText)
                binding.titleText.text = data.title
            }
        }
    }

    interface PrivacyClickListener {
        fun onAgreed()

        fun onDisagreed()

        fun onDetailClicked()
    }

    fun setOnPrivacyClickListener(clickListener: PrivacyClickListener) {
        this.clickListener = clickListener
    }
}

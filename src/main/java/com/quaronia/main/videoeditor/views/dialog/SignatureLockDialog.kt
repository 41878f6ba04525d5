/*
 * A dialog that asks for a signature, prefills the current user's name when it passes the same
 * check the OK button applies, and hands accepted text to a Listener. onCreate reads the show type
 * from the arguments set by newInstance, and onViewCreated uses it to pick the intro text.
 * onViewCreated also enables OK only while the field holds text. On tap, OK re-checks the trimmed
 * input for 1 to 12 letters or dots. Valid input goes to the listener, the field is cleared and
 * the dialog dismissed; invalid input shows a toast and keeps the dialog open.
 */
package com.quaronia.main.videoeditor.views.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.hjq.toast.Toaster
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.DialogSignatureBinding
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.ScreenUtils
import java.util.regex.Pattern

class SignatureLockDialog : KtBaseVBDialogFragment<DialogSignatureBinding>(R.layout.dialog_signature) {
    private var listener: Listener? = null
    /**
     * Defaults to PHOTO_TYPE when no argument is supplied; any value other than the two constants
     * leaves contentText with the layout's own text.
     */
    private var showType: String = PHOTO_TYPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            showType = getString(EXTRA_KEY_SHOW_TYPE, PHOTO_TYPE)
        }
        config.let {
            it.isCancelOutside = true
            it.width = ScreenUtils.dp2px(40f)
            it.height = ScreenUtils.dp2px(40f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cursor stays hidden until the field is tapped, which calls enableCursor.
        binding.inputEdit.setCursorVisible(false)
        when (showType) {
            PHOTO_TYPE -> {
                binding.contentText.setText(R.string.intro_signature_pic)
            }
            VIDEO_TYPE -> {
                binding.contentText.setText(R.string.intro_signature_video)
            }
        }

        val currentName = UserManager.getInstance().currentMe.name
        // Prefills only names made of 1 to 12 ASCII letters or dots: "J.Smith" passes, while "Anne
        // Lee" (space) or a 13-letter name does not. The button is enabled here because the field
        // starts non-empty.
        if (!TextUtils.isEmpty(currentName)
                && Pattern.compile("^[A-Za-z.]{1,12}\$").matcher(currentName).find()
        ) {
            binding.inputEdit.setText(currentName)
            binding.okButton.setTextColor(ContextCompat.getColor(context!!, R.color.main_color))
            binding.okButton.isEnabled = true
        }
        binding.inputEdit.setOnClickListener { v: View -> enableCursor(v) }
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Reads the field rather than s, and returns when the fragment is detached because
                // the colour lookups below dereference context.
                val text = binding.inputEdit.text
                if (context == null) {
                    return
                }
                if (text != null) {
                    // The button's state depends only on the text being non-empty, so any
                    // character enables it; the real format check waits for the click.
                    if (text.isNotEmpty()) {
                        binding.okButton.isEnabled = true
                        binding.okButton.setTextColor(ContextCompat.getColor(context!!, R.color.main_color))
                    } else {
                        binding.okButton.isEnabled = false
                        binding.okButton.setTextColor(ContextCompat.getColor(context!!, R.color.secondary_color_01))
                    }
                }
            }
        })

        binding.okButton.setOnClickListener(object : SingleClickListener() {
            public override fun onSingleClick(v: View) {
                val signature = binding.inputEdit.text
                if (TextUtils.isEmpty(signature)) {
                    return
                }
                // Validation uses the trimmed text, so "  Ann  " is accepted and passed on as
                // "Ann".
                val signatureString = signature!!.trim()
                if (signatureString.isNotEmpty() && Pattern.compile("^[A-Za-z.]{1,12}\$").matcher(signatureString).find()) {
                    listener?.onSignatureConfirmed(signatureString.toString())
                    binding.inputEdit.setText(null)
                    dismissAllowingStateLoss()
                } else {
                    Toaster.show(R.string.open_sg_input_error)
                }
            }
        })
    }

    private fun enableCursor(v: View) {
        binding.inputEdit.setCursorVisible(true)
    }

    override fun createBinding(view: View): DialogSignatureBinding {
        return DialogSignatureBinding.bind(view)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onSignatureConfirmed(signature: String)
    }

    companion object {
        const val EXTRA_KEY_SHOW_TYPE = "extra_key_show_type"
        const val PHOTO_TYPE = "photo"
        const val VIDEO_TYPE = "video"

        /**
         * @return SignatureLockDialog
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(showType: String = PHOTO_TYPE): SignatureLockDialog {
            // The show type is stored in the arguments bundle rather than a field, so onCreate can
            // read it back, including when the fragment is recreated.
            val args = Bundle()
            val dialog = SignatureLockDialog()
            args.putString(EXTRA_KEY_SHOW_TYPE, showType)
            dialog.arguments = args
            return dialog
        }
    }
}

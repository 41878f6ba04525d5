/*
 * Shows a dialog with a copy button for a message passed through newInstance's arguments. onCreate
 * sets the size and reads msg. Pressing copy puts msg on the clipboard, shows a success toast,
 * hands msg to the optional OnCopyClickListener and then dismisses the dialog.
 */
package com.quaronia.main.views.dialog

import android.os.Bundle
import android.view.View
import args.setSingleClick
import args.toPxWidthI
import com.blankj.utilcode.util.ClipboardUtils
import com.hjq.toast.Toaster
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogCopyMsgBinding

/**
 * 复制内容弹窗
 */
class CopyMsgDialog : KtBaseVBDialogFragment<DialogCopyMsgBinding>(R.layout.dialog_copy_msg) {
    companion object {
        @JvmStatic
        fun newInstance(msg: String): CopyMsgDialog {
            val bundle = Bundle().apply {
                putString("msg", msg)
            }
            return CopyMsgDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Loaded from the arguments in onCreate; it is null when the argument is absent, and the copy
     * handler passes it on unchanged.
     */
    private var msg: String? = null
    /**
     * Optional; set through setOnCopyClickListener and skipped on copy when null.
     */
    private var copyClickListener: OnCopyClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.width = 40.toPxWidthI()
        config.height = 40.toPxWidthI()
        arguments?.let {
            msg = it.getString("msg")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCopy.setSingleClick {
            //自动复制
            ClipboardUtils.copyText(msg)
            Toaster.show(R.string.copy_suc)
            copyClickListener?.onCopy(msg)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(contentView: View): DialogCopyMsgBinding {
        return DialogCopyMsgBinding.bind(contentView)
    }

    fun setOnCopyClickListener(copyClickListener: OnCopyClickListener?) {
        this.copyClickListener = copyClickListener
    }

    interface OnCopyClickListener {
        /**
         * Receives the same msg that was copied, which may be null.
         */
        fun onCopy(msg: String?)
    }
}

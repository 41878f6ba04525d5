/*
 * Shows a two-button dialog for saving a picture: save calls the listener's onSave and then
 * dismisses, while cancel only dismisses. Window settings go to the base class's config in
 * onCreate, and once the view exists the save label is set from a string resource.
 */
package com.quaronia.main.views.dialog

import android.os.Bundle
import android.view.View
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogSaveImgLayoutBinding

class SaveImageDialog : KtBaseVBDialogFragment<DialogSaveImgLayoutBinding> {

    private var listener: OnImageSaveClickListener? = null

    constructor() : super(R.layout.dialog_save_img_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.run {
            isCancelable = true
            marginStart = -1
            animations = R.style.anim_menu_bottombar
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveBtn.text = getString(R.string.save_picture)
        binding.cancelBtn.setSingleClick {
            dismissAllowingStateLoss()
        }
        // With no listener set, tapping save just closes the dialog.
        binding.saveBtn.setSingleClick {
            listener?.onSave()
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(view: View): DialogSaveImgLayoutBinding {
        return DialogSaveImgLayoutBinding.bind(view)
    }

    fun setOnImageSaveClickListener(listener: OnImageSaveClickListener?) {
        this.listener = listener
    }

    /**
     * There is no cancel callback, so callers see a cancel only as the dialog closing.
     */
    interface OnImageSaveClickListener {
        fun onSave()
    }

    companion object {
        @JvmStatic
        fun create(): SaveImageDialog {
            return SaveImageDialog()
        }
    }
}

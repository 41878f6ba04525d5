/*
 * A dialog shows a tip text and, when a cover URL is given, an image above it. newInstance packs
 * both values into the arguments, onCreate copies them into fields, and onViewCreated binds them
 * to the views, so the fields are filled before any view exists. A check box mirrors a stored
 * boolean flag and writes every change back to local storage.
 */
package com.quaronia.main.shop.secondhandbuy.dialog

import android.os.Bundle
import android.view.View
import args.setSingleClick
import args.toPxWidthI
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogShtipsBinding
import com.quaronia.utils.storage.LocalDataPrvdr

class SecDetailTipDialog: KtBaseVBDialogFragment<DialogShtipsBinding>(R.layout.dialog_shtips) {
    private var content = ""
    private var coverUrl: String? = null

    companion object {
        @JvmStatic
        fun newInstance(content: String, coverUrl: String?): SecDetailTipDialog = SecDetailTipDialog().apply {
            arguments = Bundle().apply {
                // The keys used here must match the ones read back in onCreate.
                putString(contentKey, content)
                putString(coverUrlKey, coverUrl)
            }
        }

        private const val contentKey = "content"
        private const val coverUrlKey = "cover_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing content key yields an empty string, so the text view is never given null.
            content = getString(contentKey, "")
            coverUrl = getString(coverUrlKey)
        }
        config.run {
            setLeftMargin(32.toPxWidthI())
            setRightMargin(32.toPxWidthI())
            setDimAmount(.8f)
            setCancelOutside(false)
            setAnimations(R.style.anim_menu_bottombar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same key is written by the listener below, so the box reopens in its last saved
        // state.
        val isSelected = LocalDataPrvdr.getBoolean("KEY_SHOW_SECDETAIL_TIPS_ISSELECTED")
        binding.agreeCheckBox.isChecked = isSelected
        // Null and empty URLs both hide the image view, so no load is attempted for them.
        if (coverUrl.isNullOrEmpty()) {
            binding.snTvFloatImgTop.visibility = View.GONE
        }else {
            binding.snTvFloatImgTop.visibility = View.VISIBLE
            binding.snTvFloatImgTop.setUri(coverUrl)
        }
        binding.contentText.text = content
        // The listener is attached only after isChecked is restored above, so restoring the saved
        // state does not write it back again.
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            LocalDataPrvdr.set("KEY_SHOW_SECDETAIL_TIPS_ISSELECTED", isChecked)
        }
        binding.snKnow.setSingleClick { dismissAllowingStateLoss() }
    }

    override fun createBinding(view: View): DialogShtipsBinding = DialogShtipsBinding.bind(view)
}

/*
 * Shows a dialog with optional text and an optional image, both passed in the fragment arguments
 * by newInstance and read back in onCreate. A touch outside does not close it, and the dim amount
 * and side margins match the group dialog. When the image finishes loading, the listener resizes
 * the image view so it keeps the picture's aspect ratio at the view's current width.
 */
package com.quaronia.main.discovery.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import args.setSingleClick
import args.toPxWidthI
import com.facebook.imagepipeline.image.ImageInfo
import com.quaronia.common.image.ImageDisplayer
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogJoinTreasureBinding

class JoinTreasureDialog : KtBaseVBDialogFragment<DialogJoinTreasureBinding>(R.layout.dialog_join_treasure) {

    companion object {
        const val TAG: String = "JoinTreasureDialog"

        private const val KEY_TXT = "args_key_txt"
        private const val KEY_IMG = "args_key_img"

        /**
         * Either value may be null. A null or empty value hides the matching view in
         * onViewCreated.
         */
        fun newInstance(params: String?, imgUrl: String?): JoinTreasureDialog {
            val data = Bundle().apply {
                putString(KEY_TXT, params)
                putString(KEY_IMG, imgUrl)
            }
            return JoinTreasureDialog().apply {
                arguments = data
            }
        }
    }

    private var txt: String? = null
    private var imgUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txt = arguments?.getString(KEY_TXT)
        imgUrl = arguments?.getString(KEY_IMG)
        config.setCancelOutside(false)
        config.setDimAmount(0.6f)
        config.setLeftMargin(40.toPxWidthI())
        config.setRightMargin(40.toPxWidthI())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvKnow.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.tvSuccessTxt.text = txt
        binding.tvSuccessTxt.isVisible = !txt.isNullOrEmpty()
        // 设置图片加载监听器，监听图片加载完成
        binding.successImg.setOnImageChangeListener(object: ImageDisplayer.OnImageChangeListener {
            override fun onImageLoading(progress: Int) {
            }

            private fun adjustHeight(image: ImageInfo, view: JoinTreasureDialog) {
                // For example, an 800×400 image gives a ratio of 2.0, so a view 600 px wide is set
                // to 300 px high.
                val aspectRatio = image.width.toFloat() / image.height
                // The width is read when this runs, not when the image arrives, so it reflects
                // whatever layout has happened by then.
                val viewWidth = view.binding.successImg.width
                val params: ViewGroup.LayoutParams = view.binding.successImg.layoutParams
                params.width = viewWidth
                params.height = (viewWidth / aspectRatio).toInt()
                view.binding.successImg.layoutParams = params
            }

            // A null info returns early, so the view keeps its layout size.
            override fun onImageLoaded(info: ImageInfo?) {
                val image = info ?: return
                // Posting defers the resize to a later message on the view's thread, after the
                // pending layout work queued before it.
                binding.successImg.post {
                    adjustHeight(image, this@JoinTreasureDialog)
                }
            }

            override fun onImageLoadError() {
            }
        })
        // With no url the view is hidden, but setUri is still called with the null or empty value.
        binding.successImg.isVisible = !imgUrl.isNullOrEmpty()
        binding.successImg.setUri(imgUrl)
    }

    override fun createBinding(view: View): DialogJoinTreasureBinding {
        return DialogJoinTreasureBinding.bind(view)
    }
}

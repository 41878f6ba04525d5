/*
 * Loads each image URL into a Fresco drawee view through a controller built per row. When the
 * final image arrives, the controller listener passes its size to applyAspectRatio, which sets the
 * view's aspect ratio or hides the view. A row is shown before loading starts, so a view hidden
 * for an earlier item can appear again.
 */
package com.quaronia.main.shop.detail.adapter

import android.graphics.drawable.Animatable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemDescImagesBinding

class DescImagesAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_desc_images) {

    // Hides the view when the image has no size, otherwise matches its aspect ratio
    private fun applyAspectRatio(view: SimpleDraweeView, width: Int, height: Int) {
        if (width == 0 || height == 0) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // Multiplying by 1.0f avoids integer division, so an 800 by 600 image gives 1.333 rather
        // than 1.
        val aspectRatio = width * 1.0f / height
        view.aspectRatio = aspectRatio
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = ItemDescImagesBinding.bind(holder.itemView)

        // Passing the current controller as the old one lets Fresco reuse it when this view is
        // recycled for another URL.
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(binding.ivDesc.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                // This runs only after a final image is set, and a null imageInfo leaves the view
                // as it is.
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    if (imageInfo != null) {
                        applyAspectRatio(binding.ivDesc, imageInfo.width, imageInfo.height)
                    }
                }
            })
            .setUri(item)
            .build()

        // A recycled view may still be hidden by a zero-sized earlier image, so it is made visible
        // again before the new load.
        binding.ivDesc.visibility = View.VISIBLE
        binding.ivDesc.controller = controller
    }
}

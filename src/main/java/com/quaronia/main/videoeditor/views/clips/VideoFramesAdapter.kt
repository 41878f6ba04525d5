/*
 * Shows a strip of bitmap frames, each in an ImageView built in code and sized to the width and
 * height last given to setItemSize. convert reads those sizes, so setItemSize must be called
 * before items are bound.
 */
package com.quaronia.main.videoeditor.views.clips

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoFramesAdapter : BaseQuickAdapter<Bitmap, BaseViewHolder>(0) {
    private var itemWidth = 0
    private var itemHeight = 0

    /**
     * Recycles every bitmap in the adapter's data and returns at once when the list is empty, so
     * the frames must not be drawn after this call.
     */
    fun onDestroy() {
        if (data.isEmpty()) return
        for (bitmap in data) {
            bitmap.recycle()
        }
    }

    fun setItemSize(width: Int, height: Int) {
        itemWidth = width
        itemHeight = height
    }

    // Item views are plain ImageViews created in code, so no layout resource is used
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val imageView = ImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return createBaseViewHolder(imageView)
    }

    override fun convert(helper: BaseViewHolder, item: Bitmap) {
        helper.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        (helper.itemView as ImageView).setImageBitmap(item)
    }
}

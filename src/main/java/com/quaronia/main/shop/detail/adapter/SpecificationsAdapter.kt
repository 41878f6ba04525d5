/*
 * Binds size items to rows that each show an image and a count. The nested ItemDecoration adds
 * equal horizontal spacing around every row, for use on the same RecyclerView.
 */
package com.quaronia.main.shop.detail.adapter

import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemSpecificationsViewBinding
import com.quaronia.main.shop.enumerable.ArtSizeData

class SpecificationsAdapter :
    BaseQuickAdapter<ArtSizeData.ArtSizeItem, BaseViewHolder>(R.layout.item_specifications_view) {
    override fun convert(holder: BaseViewHolder, item: ArtSizeData.ArtSizeItem) {
        val binding = ItemSpecificationsViewBinding.bind(holder.itemView)
        // If the URL cannot be parsed, the error is printed and the image is left unset. The count
        // below is still bound.
        try {
            binding.imgView.setUri(Uri.parse(item.imgUrl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvNum.text = item.num
    }

    /**
     * Adds horizontal spacing only, so two neighbouring items end up two of these gaps apart.
     */
    class ItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call clears the offsets to zero, so top and bottom stay zero while left and
            // right are set below.
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = SizeConverter.toPxWidthI(4)
            outRect.right = SizeConverter.toPxWidthI(4)
        }
    }
}

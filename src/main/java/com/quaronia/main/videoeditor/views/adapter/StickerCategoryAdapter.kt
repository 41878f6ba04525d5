/*
 * Binds sticker category tabs: each cell shows the category name in white when selected and in the
 * white_alpha_60 colour otherwise. A width given through setItemWidth is written into every item
 * view's layout params during bind.
 */
package com.quaronia.main.videoeditor.views.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.videoeditor.bean.PasterLibraryData

class StickerCategoryAdapter
    : BaseQuickAdapter<PasterLibraryData.CategoryItem, BaseViewHolder>(R.layout.item_sticker_category) {

    private var itemWidth: Int = 0

    override fun convert(holder: BaseViewHolder, item: PasterLibraryData.CategoryItem) {
        // 0, the default, keeps the width from the layout. A new width reaches a cell only when
        // that cell is bound again.
        if (itemWidth > 0) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = itemWidth
            holder.itemView.layoutParams = layoutParams
        }
        // When an item has no category, its text and colour are not set.
        item.category?.let {
            holder.setText(R.id.tv_sticker_category, it.nameCn)
                    .setTextColor(R.id.tv_sticker_category, if (it.selected)
                        ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.white_alpha_60))
        }
    }

    // Set this before binding so that every cell gets the width.
    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }
}

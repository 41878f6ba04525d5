package com.quaronia.main.shop.card.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemSubCardBookBinding
import com.quaronia.main.shop.enumerable.CardBookList

/**
 * 子列表适配器
 *
 */
class CardBookSubListAdapter : BaseQuickAdapter<CardBookList.CardItem, BaseViewHolder>(R.layout.item_sub_card_book)  {

    /**
     * Defaults to 0, and every bound row root takes this width. If setItemWidth is not called
     * before binding, rows are laid out with width 0.
     */
    private var itemWidth: Int = 0

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: CardBookList.CardItem) {
        ItemSubCardBookBinding.bind(helper.itemView).apply {

            // The width is reassigned on every bind, so a recycled row picks up the current
            // itemWidth rather than the width it had before.
            val params = root.layoutParams
            params.width = itemWidth
            root.layoutParams = params

            imgCover.setUri(
                Uri.parse(item.cover320.orEmpty().ifEmpty {
                    item.cover
                })
            )
        }
    }

    fun setItemWidth(width: Int) {
        this.itemWidth = width
    }

}

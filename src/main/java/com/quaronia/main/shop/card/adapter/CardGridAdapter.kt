package com.quaronia.main.shop.card.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemCbdCardBinding
import com.quaronia.main.shop.enumerable.CardBookList

/**
 * 卡片网格适配器
 *
 */
class CardGridAdapter : BaseQuickAdapter<CardBookList.CardItem, BaseViewHolder>(R.layout.item_cbd_card) {

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: CardBookList.CardItem) {
        ItemCbdCardBinding.bind(helper.itemView).apply {

            // Both text lines are set on every bind, so a recycled row never shows the previous
            // card's text.
            tvTitle.text = item.lineOne
            tvSubTitle.text = item.lineTwo

            // Uses cover320 when it is non-empty, otherwise falls back to cover.
            imgCover.setUri(
                Uri.parse(item.cover320.orEmpty().ifEmpty {
                    item.cover
                })
            )
        }
    }

}

package com.quaronia.main.shop.card.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemEditCardBookBinding
import com.quaronia.main.shop.enumerable.CardItemEntry

/**
 * 编辑模式卡本列表
 *
 */
class CardBookAddEditAdapter : BaseMultiItemQuickAdapter<CardItemEntry, BaseViewHolder>() {

    /**
     * These ids must match CardItemEntry.itemType; an item whose type is not registered here has
     * no layout.
     */
    init {
        // 0: 卡本条目, 1: 添加按钮
        addItemType(0, R.layout.item_edit_card_book)
        addItemType(1, R.layout.item_add_card_book)
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: CardItemEntry) {
        // Type 1 (the add button) has nothing to bind, since its layout is static.
        if (item.itemType == 0) {
            ItemEditCardBookBinding.bind(helper.itemView).apply {

                // Prefers cover320 and falls back to cover when cover320 is null or empty.
                cover.setUri(item.cardItem.cover320.orEmpty().ifEmpty {
                    item.cardItem.cover
                })
                title.text = item.cardItem.lineOne
                subTitle.text = item.cardItem.lineTwo
            }
        }
    }

}

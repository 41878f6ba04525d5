/*
 * Binds a mixed list of description rows and card rows in one RecyclerView. Item type 0 uses a
 * description layout and shows the item's text; type 1 uses a card layout and fills the title,
 * subtitle and cover from the item's card data. convert picks one of the two private binders by
 * itemType. Any exception thrown while binding is printed and swallowed, so a bad item can leave
 * its row partly filled instead of stopping the list.
 */
package com.quaronia.main.discovery.adapter

import android.net.Uri
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemTreasureCardBinding
import com.quaronia.main.discovery.data.DiscoverMultiItem
import com.quaronia.main.shop.enumerable.CardBookList

class JoinTreasuresAdapter : BaseMultiItemQuickAdapter<DiscoverMultiItem, BaseViewHolder>(null) {
    init {
        // These numbers must match the itemType each DiscoverMultiItem reports, since a type
        // registered here is the only way it gets a layout.
        addItemType(0, R.layout.item_raid_detail_desc)
        addItemType(1, R.layout.item_treasure_card)
    }

    override fun convert(holder: BaseViewHolder, item: DiscoverMultiItem) {
        try {
            when (item.itemType) {
                0 -> bindDesc(holder, item.text)
                1 -> {
                    val cardItem = item.cardItem
                    // A card row with no card data returns without binding, so its recycled views
                    // keep whatever an earlier item put in them.
                    cardItem ?: return
                    bindCardItem(holder, cardItem)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindDesc(holder: BaseViewHolder, text: String?) {
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        tvDesc.text = text
    }

    private fun bindCardItem(holder: BaseViewHolder, cardItem: CardBookList.CardItem) {
        val itemView = holder.itemView

        // 使用 ViewBinding
        val binding = ItemTreasureCardBinding.bind(itemView)

        // 设置标题
        binding.titleText.text = cardItem.lineOne

        // 设置副标题
        binding.subTitleText.text = cardItem.lineTwo

        // 加载封面图片
        val cover = if (cardItem.cover320.isNullOrEmpty()) {
            cardItem.cover
        } else {
            cardItem.cover320
        }
        binding.coverImage.setUri(Uri.parse(cover))
    }
}

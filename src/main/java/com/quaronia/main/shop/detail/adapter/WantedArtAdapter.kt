/*
 * Binds wanted items into selectable size rows that show the size, a formatted price, a thumbnail
 * and a preview tap target. Each row's selected state mirrors item.selected, and selectList
 * collects the selected items from the current data. Tapping the preview opens a Mojito viewer
 * anchored on the row's thumbnail.
 */
package com.quaronia.main.shop.detail.adapter

import android.graphics.Typeface
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import args.setSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemArtSellSizeBinding
import com.quaronia.main.shop.detail.SpecificationIndicator
import com.quaronia.main.shop.enumerable.WantedListData
import net.mikaelzero.mojito.Mojito

class WantedArtAdapter : BaseQuickAdapter<WantedListData.WantedItem, BaseViewHolder>(R.layout.item_art_sell_size) {
    /**
     * This font is loaded once and then shared by every row the adapter binds.
     */
    private var typeface: Typeface? = null

    override fun convert(holder: BaseViewHolder, item: WantedListData.WantedItem) {
        val binding = ItemArtSellSizeBinding.bind(holder.itemView)
        binding.root.isSelected = item.selected
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_black)
        }
        binding.tvSize.typeface = typeface
        binding.tvSize.text = item.size

        // A null or empty price, or the digits "0", shows "¥--". A digit string such as "128"
        // shows "¥128". Any other text, such as "12.5", is shown unchanged.
        if (item.price == null || item.price.isEmpty()) {
            binding.tvPrice.text = "¥--"
        } else if (TextUtils.isDigitsOnly(item.price) && item.price.toInt() == 0) {
            binding.tvPrice.text = "¥--"
        } else if (TextUtils.isDigitsOnly(item.price)) {
            binding.tvPrice.text = String.format("¥%s", item.price)
        } else {
            binding.tvPrice.text = item.price
        }
        // A null or empty url clears the image left by the previous item.
        binding.ivImage.setUri(item.sizeImgUrl320)
        // Opens the size image in the viewer only when both image urls are present
        binding.ivPreview.setSingleClick {
            if (item.sizeImgUrl == null || item.sizeImgUrl.isEmpty() || item.sizeImgUrl320 == null
                || item.sizeImgUrl320.isEmpty()) return@setSingleClick
            // Both image URLs are passed, ivImage is the view the viewer animates from, and the
            // indicator shows the item name.
            Mojito.start(context) {
                urls(item.sizeImgUrl320, item.sizeImgUrl)
                views(binding.ivImage)
                setIndicator(SpecificationIndicator(arrayListOf(item.name)))
            }
        }
    }

    /**
     * A new list is built on every read, in data order. It is empty when no item is selected.
     */
    val selectList: ArrayList<WantedListData.WantedItem>
        get() {
            val selectList = ArrayList<WantedListData.WantedItem>()
            for (item in data) {
                if (item.selected) {
                    selectList.add(item)
                }
            }
            return selectList
        }
}

/*
 * Binds each SizePrice item into an item_art_sell_size row, showing its selected state from flag,
 * its size in a cached font, a price with a currency prefix and a thumbnail. Tapping the preview
 * icon opens a Mojito image viewer for that size. The prefix depends on type, which convert reads
 * per row, so setType should be called before rows bind.
 */
package com.quaronia.main.shop.sellsize.adapter

import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemArtSellSizeBinding
import com.quaronia.main.shop.detail.SpecificationIndicator
import com.quaronia.main.shop.enumerable.SkuSellSize
import args.singleClick
import net.mikaelzero.mojito.Mojito

class ArtSellSizeAdapter: BaseQuickAdapter<SkuSellSize.SizePrice, BaseViewHolder>(R.layout.item_art_sell_size) {

    private var typeface: Typeface? = null
    private var type: String? = null

    override fun convert(holder: BaseViewHolder, item: SkuSellSize.SizePrice) {
        val binding = ItemArtSellSizeBinding.bind(holder.itemView)
        binding.root.isSelected = item.flag
        // The font is loaded on the first bind only and then reused for every later row.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_black)
        }
        binding.tvSize.typeface = typeface
        binding.tvSize.text = item.size
        // An empty price counts as zero, so "" and "0" both show a placeholder such as "¥--".
        val price = if (TextUtils.isEmpty(item.price)) 0 else item.price.toInt()
        if (price == 0) {
            binding.tvPrice.text = if (isGoatSale()) "$--" else "¥--"
        } else {
            // The original price string is shown, not the parsed number. For example, price "120"
            // with type "goat_sale" shows "$120", and any other type shows "¥120".
            binding.tvPrice.text = String.format(if (isGoatSale()) "$%s" else "¥%s", item.price)
        }
        item.sizeImgUrl?.let { binding.ivImage.setUri(Uri.parse(it)) }

        binding.ivPreview.singleClick {
            Mojito.start(context) {
                // Both image URLs are passed, and ivImage is the source view. The indicator labels
                // the viewer with this row's size.
                urls(item.sizeImgUrl320, item.sizeImgUrl)
                views(binding.ivImage)
                setIndicator(SpecificationIndicator(mutableListOf(item.size)))
            }
        }
    }

    private fun isGoatSale() = "goat_sale" == type

    fun setType(type: String?) {
        this.type = type
    }
}

/*
 * An adapter for a list of size rows. Each row shows a size in Roboto Black, a formatted price and
 * the size image, and a preview button that opens an image viewer. The row's selected state
 * mirrors item.isDefault. The currency symbol depends on type: "goat_sale" uses $, and any other
 * value, including null, uses ¥.
 */
package com.quaronia.main.shop.buysize.adapter

import android.graphics.Typeface
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import args.setSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemArtSellSizeBinding
import com.quaronia.main.shop.detail.SpecificationIndicator
import com.quaronia.main.shop.enumerable.SkuBuySize
import net.mikaelzero.mojito.Mojito

class ArtBuySizeAdapter : BaseQuickAdapter<SkuBuySize.SizePrice, BaseViewHolder>(R.layout.item_art_sell_size) {
    /**
     * The font is loaded on the first convert call and reused for every later row.
     */
    private var typeface: Typeface? = null
    /**
     * Set by the adapter's owner. Only the value "goat_sale" changes anything, switching the price
     * symbol to $.
     */
    var type: String? = null

    override fun convert(holder: BaseViewHolder, item: SkuBuySize.SizePrice) {
        val binding = ItemArtSellSizeBinding.bind(holder.itemView)
        binding.root.isSelected = item.isDefault
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_black)
        }
        binding.tvSize.typeface = typeface
        binding.tvSize.text = item.size
        val itemPrice = item.price
        // Price rules: a null or empty price shows the symbol plus "--". A digits-only price of
        // zero also shows the placeholder. Other digits get the symbol prefixed, so "1299" becomes
        // "¥1299" or "$1299". Any non-digit text, such as "1299.5", is shown unchanged with no
        // symbol.
        if (itemPrice == null || itemPrice.length == 0) {
            binding.tvPrice.text = if (isGoatSale) "$--" else "¥--"
        } else {
            if (TextUtils.isDigitsOnly(itemPrice)) {
                if (itemPrice.toInt() == 0) {
                    binding.tvPrice.text = if (isGoatSale) "$--" else "¥--"
                } else {
                    val price = if (isGoatSale) {
                        String.format("$%s", itemPrice)
                    } else {
                        String.format("¥%s", itemPrice)
                    }
                    binding.tvPrice.text = price
                }
            } else {
                binding.tvPrice.text = itemPrice
            }
        }
        // The image is set from the 320 URL, and cleared when that URL is absent.
        binding.ivSizeImg.setUri(item.sizeImgUrl320)

        binding.ivPreview.setSingleClick {
            // The viewer gets both the 320 URL and the full URL, opens from ivSizeImg, and shows
            // an indicator built from this row's size.
            Mojito.start(context) {
                urls(item.sizeImgUrl320, item.sizeImgUrl)
                views(binding.ivSizeImg)
                setIndicator(
                    SpecificationIndicator(listOf(item.size)),
                )
            }
        }
    }

    /**
     * The literal is compared first, so a null type yields false rather than an exception.
     */
    private val isGoatSale: Boolean
        get() = ("goat_sale" == type)
}

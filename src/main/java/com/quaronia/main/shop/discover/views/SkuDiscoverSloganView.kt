/*
 * Shows a slogan row from a SneakerSlogan item: an optional image, a text, and a link icon that
 * appears only when a link is present. The layout is inflated in init, before any bind. Tapping
 * anywhere on the view opens the slogan's link through Router.
 */
package com.quaronia.main.shop.discover.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import args.SizeConverter
import args.setSingleClick
import com.quaronia.main.databinding.ViewSkuDiscoverSloganBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.SneakerSlogan

/**
 * 发现页口号视图
 */
class SkuDiscoverSloganView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseItemView(context, attrs, defStyleAttr) {

    lateinit var binding: ViewSkuDiscoverSloganBinding

    init {
        initView()
    }

    override fun bindData() {
        (data.item as? SneakerSlogan)?.let { sneakerSlogan ->
            sneakerSlogan.sloganImg?.let {
                if (it.isNotEmpty()) {
                    // The image is resized only when both dimensions are positive. Otherwise it
                    // keeps the size from the layout or from an earlier bind.
                    if (sneakerSlogan.width > 0 && sneakerSlogan.height > 0) {
                        val layoutParams = binding.sloganImage.layoutParams
                        layoutParams.width = SizeConverter.toPxWidthI(sneakerSlogan.width)
                        layoutParams.height = SizeConverter.toPxWidthI(sneakerSlogan.height)
                        binding.sloganImage.layoutParams = layoutParams
                    }
                    // A null or empty sloganImg skips this. The view is then left with whatever
                    // image it showed before.
                    binding.sloganImage.setUri(Uri.parse(it))
                }
            }
            binding.sloganText.text = sneakerSlogan.text
            binding.linkIcon.visibility =
                if (sneakerSlogan.link.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun initView() {
        binding =
            ViewSkuDiscoverSloganBinding.inflate(LayoutInflater.from(context), this, true)

        // The item is read when the tap happens, so a tap follows the most recently bound data. An
        // item that is not a SneakerSlogan, or a link that is empty, does nothing.
        this.setSingleClick {
            (data.item as? SneakerSlogan)?.let { sneakerSlogan ->
                if (!sneakerSlogan.link.isNullOrEmpty()) {
                    Router.openUrl(sneakerSlogan.link, context)
                }
            }
        }
    }
}

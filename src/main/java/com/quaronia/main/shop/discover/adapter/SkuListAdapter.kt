/*
 * Binds a mixed list of SKU entries into one of two row layouts. A detail row shows an image, a
 * title strip, a price and activity icons. A card row takes its backgrounds, side text lines,
 * superscript badge and price from an optional card style. convert dispatches on itemType to the
 * matching binder and logs any exception thrown while binding. The adapter instance keeps three
 * lazily filled caches shared by all rows: the black typeface, the default nine-patch badge
 * background, and nine-patch drawables decoded from remote badge URLs.
 */
package com.quaronia.main.shop.discover.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.common.util.UriUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.quaronia.common.http.utils.DownLoadUtils
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemSkuCardBinding
import com.quaronia.main.databinding.ItemSkuDetailViewBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.enumerable.SkuDetailItem
import com.quaronia.main.shop.views.SkuBarcodeView
import ninepatch.NinePatchUtils
import args.SizeConverter

/**
 * Passing null starts the adapter with no items. Each item picks its layout through itemType,
 * which must be one of the two registered types. For any other value convert binds nothing.
 */
class SkuListAdapter : BaseMultiItemQuickAdapter<SkuDetailItem, BaseViewHolder>(null) {
    companion object {
        /**
         * These values must match what SkuDetailItem.itemType reports, and init pairs each one
         * with its layout.
         */
        private const val TYPE_DETAIL = 0
        private const val TYPE_CARD = 1
    }

    /**
     * Filled on the first styled card bind and reused for every later price view. If loading
     * yields null it stays null and price views keep their default font.
     */
    private var sBlackTypeface: Typeface? = null

    /**
     * Default badge background, decoded once from card_series_bg. The one instance is handed to
     * every card that has no remote badge image. It is also used when a downloaded bitmap cannot
     * become a nine-patch.
     */
    private var seriesBackground: Drawable? = null

    /**
     * Maps a badge background URL to its decoded nine-patch, so later binds of the same URL skip
     * the download. Entries are only added, never removed, and failed decodes are not stored.
     */
    private var drawableCache = HashMap<String, Drawable>()

    init {
        addItemType(TYPE_DETAIL, R.layout.item_sku_detail_view)
        addItemType(TYPE_CARD, R.layout.item_sku_card)
    }

    /**
     * Rows are recycled views re-bound through their layout's view binding. An exception in either
     * binder is only logged, so the row keeps whatever earlier steps of this bind already set.
     */
    override fun convert(helper: BaseViewHolder, item: SkuDetailItem) {
        try {
            when (item.itemType) {
                TYPE_DETAIL -> bindDetailItem(helper, item.skuDetail)
                TYPE_CARD -> bindCardItem(helper, item.skuDetail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindCardItem(helper: BaseViewHolder, skuDetail: SkuDetail) {
        val binding = ItemSkuCardBinding.bind(helper.itemView)
        // Clearing the tag makes any badge download still pending for this view's previous item
        // stop matching. Its result is then ignored when it arrives.
        binding.tvCardCategorize.tag = null
        val style = skuDetail.cardStyleModule

        // bg
        if (style == null || style.bg.isNullOrEmpty()) {
            binding.flContent.setBackgroundResource(R.drawable.bg_item_sku_card)
            binding.imgBg.visibility = View.GONE
        } else {
            binding.flContent.setBackgroundColor(Color.TRANSPARENT)
            binding.imgBg.visibility = View.VISIBLE
            binding.imgBg.setImageURI(style.bg)
        }

        // item uppder bg
        var uri: Uri?
        if (style == null || style.upperBg.isNullOrEmpty()) {
            // Wrapping the local default as a resource URI lets one uri property handle both local
            // and remote images.
            uri = UriUtil.getUriForResourceId(R.drawable.card_information_bg)
        } else {
            uri = Uri.parse(style.upperBg)
        }
        binding.imgTopBg.uri = uri

        // item card bg
        if (style == null || style.bgFrame.isNullOrEmpty()) {
            uri = UriUtil.getUriForResourceId(R.drawable.card_image_bg)
        } else {
            uri = Uri.parse(style.bgFrame)
        }
        binding.imgCardBg.uri = uri

        // With no style every side text is emptied, and the sale time and badge are hidden.
        if (style == null) {
            binding.tvCardBrand.text = ""
            binding.tvCardSeries.text = ""
            binding.tvCardBrigade.text = ""
            binding.tvCardType.text = ""
            binding.tvCardSaleTime.text = ""
            binding.tvCardSaleTime.visibility = View.GONE
            binding.tvCardCategorize.text = ""
            binding.tvCardCategorize.visibility = View.GONE
        } else {
            // Each text line is shown only when its style field is non-empty. For example, a null
            // leftLineTwo hides tvCardBrigade while the other lines stay visible.
            binding.tvCardBrand.visibility = if (style.leftLineTop.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvCardSeries.visibility = if (style.leftLineOne.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvCardBrigade.visibility = if (style.leftLineTwo.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvCardType.visibility = if (style.leftLineThr.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvCardSaleTime.visibility = if (style.underscript.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvCardBrand.text = style.leftLineTop
            binding.tvCardSeries.text = style.leftLineOne
            binding.tvCardBrigade.text = style.leftLineTwo
            binding.tvCardType.text = style.leftLineThr
            // right make up icon
            binding.tvCardCategorize.text = style.rightSuperscript
            binding.tvCardSaleTime.text = style.underscript
            applyBlackFont(binding.tvCardPrice)
            binding.tvCardCategorize.visibility = if (style.rightSuperscript.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvCardPrice.text = NinePatchUtils.formatPrice(skuDetail.price)
            val rightIcon = style.rightIcon
            // Badge background order: a missing URL gives the shared default, and a cached
            // drawable is applied at once. Otherwise a download starts and the view keeps its
            // current background until the download completes.
            if (rightIcon == null || rightIcon.bgUrl.isNullOrEmpty()) {
                applySeriesBackground(binding.tvCardCategorize)
            } else {
                val bgUrl = rightIcon.bgUrl
                val ninePatchDrawable = drawableCache[bgUrl]
                if (ninePatchDrawable == null) {
                    loadBackgroundImage(context, bgUrl, binding.tvCardCategorize)
                } else {
                    binding.tvCardCategorize.background = ninePatchDrawable
                }
            }
            if (rightIcon == null || rightIcon.textColor.isNullOrEmpty()) {
                binding.tvCardCategorize.setTextColor(Color.WHITE)
            } else {
                // The style gives the color as hex without a leading '#', so "FF0000" becomes
                // #FF0000. An unparsable value is logged and the text falls back to white.
                var color = Color.WHITE
                try {
                    color = Color.parseColor("#" + rightIcon.textColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.tvCardCategorize.setTextColor(color)
            }
            // center series text width add margin offset
            val level: Int = measureTextLevel(binding.tvCardCategorize, style.rightSuperscript)
            val layoutParams: ViewGroup.MarginLayoutParams =
                binding.tvCardSeries.layoutParams as ViewGroup.MarginLayoutParams
            if (level > 1) {
                layoutParams.setMarginEnd(SizeConverter.toPxWidthD(41.5f.toDouble()))
            } else {
                layoutParams.setMarginEnd(0)
            }
            // Assigning the params back makes the view lay out again with the new margin.
            binding.tvCardSeries.layoutParams = layoutParams
        }
        // top bg + item + under bg
        val image = skuDetail.cover
        // The cover falls back to cover320. With neither, the image is made INVISIBLE rather than
        // GONE, so it keeps its space and the card layout does not shift.
        if (image.isNullOrEmpty()) {
            // default image
            val defaultImage = skuDetail.cover320
            if (defaultImage.isNullOrEmpty()) {
                binding.imgCard.visibility = View.INVISIBLE
            } else {
                binding.imgCard.visibility = View.VISIBLE
                binding.imgCard.uri = Uri.parse(defaultImage)
            }
        } else {
            binding.imgCard.visibility = View.VISIBLE
            binding.imgCard.uri = Uri.parse(image)
        }
    }

    private fun bindDetailItem(helper: BaseViewHolder, skuDetail: SkuDetail) {
        val binding = ItemSkuDetailViewBinding.bind(helper.itemView)

        // activity tag
        val activityTag = skuDetail.activityTitle
        // A null title hides the tag. A present title with empty color fields gets the default
        // fill and text color from the two helpers below.
        if (activityTag == null) {
            binding.tvActivityTitle.visibility = View.GONE
        } else {
            binding.tvActivityTitle.visibility = View.VISIBLE
            binding.tvActivityTitle.background = createTagBackground(activityTag.bgColor)
            binding.tvActivityTitle.setTextColor(parseTextColor(activityTag.fontColor))
            binding.tvActivityTitle.text = activityTag.desc
        }

        // image
        val image = skuDetail.cover
        if (image.isNullOrEmpty()) {
            // default image
            val defaultImage = skuDetail.cover320
            if (defaultImage.isNullOrEmpty()) {
                binding.img.visibility = View.INVISIBLE
            } else {
                binding.img.visibility = View.VISIBLE
                binding.img.setImageURI(defaultImage)
            }
        } else {
            binding.img.visibility = View.VISIBLE
            binding.img.setImageURI(image)
        }

        // icon title view
        val data = SkuBarcodeView.Data()
        data.title = skuDetail.name
        data.sku = skuDetail.sku
        data.logo = skuDetail.logo
        data.size = skuDetail.size
        if (skuDetail.activityIcons != null) {
            data.activityIcon = skuDetail.activityIcons.nameIcon
        }
        binding.iconTitleView.setData(data)

        // price
        binding.txtPrice.visibility = View.VISIBLE
        val price = skuDetail.price
        if (price.isNullOrEmpty()) {
            binding.txtPrice.text = buildPriceText("", "--")
        } else {
            binding.txtPrice.text = buildPriceText(skuDetail.priceTips, price)
        }

        // deal num
        val dealNum = skuDetail.dealNum
        if (dealNum.isNullOrEmpty()) {
            binding.txtDealNum.visibility = View.GONE
        } else {
            binding.txtDealNum.visibility = View.VISIBLE
            binding.txtDealNum.text = dealNum
        }

        // activity icon layout
        binding.llActivityIcon.removeAllViews()
        if (skuDetail.activityIcons == null
            || (skuDetail.activityIcons.icons == null
                    || skuDetail.activityIcons.icons.isEmpty())
        ) {
            binding.llActivityIcon.visibility = View.GONE
        } else {
            binding.llActivityIcon.visibility = View.VISIBLE
            // This cast requires the icon row's parent to be a RelativeLayout.
            val layoutParams = binding.llActivityIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = SizeConverter.toPxWidthI(10)
            addActivityIcons(binding.llActivityIcon, skuDetail.activityIcons.icons)
        }
    }

    /**
     * The icon's declared width and height are halved before conversion, so 64x32 becomes the px
     * of 32x16 width units. An index other than total - 1 gets a 4-unit right gap before the next
     * icon.
     */
    private fun createImageIcon(icon: SkuDetail.ActivityIcon, index: Int, total: Int): RemoteDraweeView {
        val imageView = RemoteDraweeView(context)
        imageView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        val layoutParams = LinearLayout.LayoutParams(
            SizeConverter.toPxWidthF(icon.width / 2f),
            SizeConverter.toPxWidthF(icon.height / 2f)
        )
        val margin = if (index == total - 1) {
            0
        } else {
            SizeConverter.toPxWidthI(4)
        }
        layoutParams.rightMargin = margin
        imageView.layoutParams = layoutParams
        imageView.setUri(Uri.parse(icon.icon))
        // A tap sends clickUrl to Router with the adapter's context. An empty URL makes the tap do
        // nothing.
        imageView.setOnClickListener { view: View? ->
            if (icon.clickUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), context)
        }
        return imageView
    }

    /**
     * Builds a 9sp rounded label with 3/1 unit padding. The text and fill colors are hex strings
     * without '#'. An invalid or null color throws here, and convert catches it, leaving the row
     * partly bound.
     */
    private fun createTextIcon(icon: SkuDetail.ActivityIcon, index: Int, total: Int): TextView {
        val textView = TextView(context)
        textView.setPadding(
            SizeConverter.toPxWidthI(3),
            SizeConverter.toPxWidthI(1),
            SizeConverter.toPxWidthI(3),
            SizeConverter.toPxWidthI(1)
        )
        textView.text = icon.text
        textView.textSize = 9f
        textView.setTextColor(Color.parseColor("#" + icon.textColor))
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = SizeConverter.toPxWidthI(2).toFloat()
        background.setColor(Color.parseColor("#" + icon.bgColor))
        textView.background = background
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin = if (index == total - 1) {
            0
        } else {
            SizeConverter.toPxWidthI(4)
        }
        layoutParams.rightMargin = margin
        textView.layoutParams = layoutParams
        textView.setOnClickListener { view: View? ->
            if (icon.clickUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), context)
        }
        return textView
    }

    /**
     * Builds a rounded rectangle for the activity tag. An empty hex uses a fixed default fill. An
     * unparsable hex is logged and leaves the fill unset.
     */
    private fun createTagBackground(hex: String?): Drawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = SizeConverter.toPxWidthI(3).toFloat()
        try {
            if (hex.isNullOrEmpty()) {
                background.setColor(Color.parseColor("#FDE8E9"))
            } else {
                background.setColor(Color.parseColor("#$hex"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return background
    }

    @ColorInt
    private fun parseTextColor(hex: String?): Int {
        return if (hex.isNullOrEmpty()) {
            ContextCompat.getColor(context, R.color.black_text_color)
        } else try {
            Color.parseColor("#$hex")
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(context, R.color.black_text_color)
        }
    }

    /**
     * Returns 0 for no text, 1 when the text fits within 40 width units and 2 when it is wider.
     * Only the glyph width from the view's paint is measured, so padding is not counted.
     */
    private fun measureTextLevel(tvType: TextView, type: String?): Int {
        if (type.isNullOrEmpty()) {
            return 0
        }
        val maxWidth = SizeConverter.toPxWidthI(40)
        val textWidth = tvType.paint.measureText(type)
        return if (textWidth > maxWidth) {
            2
        } else {
            1
        }
    }

    /**
     * 构造展示的价格
     *
     * @return 构造好的价格文案
     */
    private fun buildPriceText(priceTips: String, price: String): SpannableString {
        val tips = if (TextUtils.isEmpty(priceTips)) "" else priceTips
        val priceTextBuilder = "$tips¥$price"
        val stringBuilder = SpannableString(priceTextBuilder)
        var sizeSpan = AbsoluteSizeSpan(SizeConverter.toPxSizeI(10))
        stringBuilder.setSpan(
            sizeSpan,
            0,
            tips.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sizeSpan = AbsoluteSizeSpan(SizeConverter.toPxSizeI(11))
        stringBuilder.setSpan(
            sizeSpan,
            tips.length,
            tips.length + "¥".length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sizeSpan = AbsoluteSizeSpan(SizeConverter.toPxSizeI(15))
        stringBuilder.setSpan(
            sizeSpan,
            tips.length + "¥".length,
            tips.length + "¥".length + price.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }

    private fun addActivityIcons(playoutActivityIcon: LinearLayout, icons: List<SkuDetail.ActivityIcon>) {
        // At most the first two icons are used. subList is a view of the caller's list and is only
        // read here.
        val activityIconList = if (icons.size > 2) {
            icons.subList(0, 2)
        } else {
            icons
        }
        val size = activityIconList.size
        activityIconList.forEachIndexed { index, activityIcon ->
            var iconView: View? = null
            // Entries with neither an image URL nor text are skipped. When both exist the image
            // URL wins and the text is ignored.
            if (activityIcon.icon.isNullOrEmpty() && activityIcon.text.isNullOrEmpty()) {
                return@forEachIndexed
            }
            if (!activityIcon.icon.isNullOrEmpty()) {
                iconView = createImageIcon(activityIcon, index, size)
            } else if (!activityIcon.text.isNullOrEmpty()) {
                iconView = createTextIcon(activityIcon, index, size)
            }
            playoutActivityIcon.addView(iconView)
        }
    }

    /**
     * 设置NinePatch的背景
     *
     * @param text 需要设置NinePatch的TextView
     */
    private fun applySeriesBackground(text: TextView) {
        // Loaded on first use with the adapter's context and kept for the adapter's lifetime.
        if (seriesBackground == null) {
            seriesBackground = NinePatchUtils.loadNinePatch(
                R.drawable.card_series_bg,
                context
            )
        }
        text.background = seriesBackground
    }

    @SuppressLint("CheckResult")
    private fun loadBackgroundImage(context: Context, bgUrl: String, text: TextView) {
        text.tag = bgUrl
        DownLoadUtils.loadImageBitmapRx(bgUrl)
            .compose(RxHelper.singleTransformer())
            .subscribe { bitmap: Bitmap ->
                val ninePatchDrawable = NinePatchUtils.bitmapToNinePatch(bitmap, context)
                if (ninePatchDrawable == null) {
                    if (text.tag == bgUrl) {
                        applySeriesBackground(text)
                    }
                } else {
                    drawableCache[bgUrl] = ninePatchDrawable
                    if (text.tag == bgUrl) {
                        text.background = ninePatchDrawable
                    }
                }
            }
    }

    private fun applyBlackFont(tvCategorize: TextView) {
        try {
            // Loaded once. If getFont throws, the exception is only logged, the field stays null,
            // and the view keeps its current typeface.
            if (sBlackTypeface == null) {
                sBlackTypeface =
                    ResourcesCompat.getFont(tvCategorize.context, R.font.roboto_black)
            }
            if (sBlackTypeface != null) {
                tvCategorize.typeface = sBlackTypeface
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Renders a product search result as a card, taking the background, frame, top image, text lines,
 * price, corner label and cover picture from a SkuDetail and its card-style module. bindData pulls
 * the SkuDetail out of a ProductData item, and bindSkuDetail sets every view, using bundled
 * drawables wherever a style URL is missing. The corner label's background is a nine-patch built
 * from a downloaded bitmap and cached per URL in this view. The label's tag records which URL is
 * currently bound, so downloads that finish after a rebind are dropped. Clicks on the root go to
 * the listener given to setOnClickListener.
 */
package com.quaronia.main.shop.search.itemviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import args.SizeConverter
import args.setSingleClick
import com.facebook.common.util.UriUtil
import com.quaronia.common.http.utils.DownLoadUtils
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemSkuCardBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter
import ninepatch.NinePatchUtils

class ShopSkuSearchCardItemView : BaseItemView {

    /**
     * Every constructor calls initView, so the binding is assigned before any bind.
     */
    private lateinit var binding: ItemSkuCardBinding

    private var listener: ShopSkuSearchAdapter.ItemClickListener? = null

    /**
     * Built on first need and then reused for every bind of this view.
     */
    private var defaultBackground: Drawable? = null

    /**
     * The cache is keyed by icon URL and belongs to this view instance. Entries are never removed.
     */
    private val backgroundCache = HashMap<String, Drawable>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun bindSkuDetail(skuDetail: SkuDetail) {
        val cardStyle = skuDetail.cardStyleModule
        // The tag is set before any load starts. A download begun for an earlier bind then sees a
        // different tag and is ignored. The tag is null when there is no icon URL.
        binding.tvCardCategorize.tag = cardStyle?.rightIcon?.bgUrl

        // A remote background replaces the solid card drawable with the image view. Without one,
        // the drawable comes back and the image is hidden.
        if (cardStyle != null && !cardStyle.bg.isNullOrEmpty()) {
            binding.flContent.setBackgroundColor(Color.TRANSPARENT)
            binding.imgBg.visibility = View.VISIBLE
            binding.imgBg.setUri(Uri.parse(cardStyle.bg))
        } else {
            binding.flContent.setBackgroundResource(R.drawable.bg_item_sku_card)
            binding.imgBg.visibility = View.GONE
        }

        //画布
        val topBgUrl = if (cardStyle == null || cardStyle.upperBg.isNullOrEmpty()) {
            UriUtil.getUriForResourceId(R.drawable.card_information_bg)
        } else {
            Uri.parse(cardStyle.upperBg)
        }
        //画布上半部分的背景
        binding.imgTopBg.setUri(topBgUrl)
        //画布边框
        val frameBgUrl = if (cardStyle == null || cardStyle.bgFrame.isNullOrEmpty()) {
            UriUtil.getUriForResourceId(R.drawable.card_image_bg)
        } else {
            Uri.parse(cardStyle.bgFrame)
        }
        binding.imgCardBg.setUri(frameBgUrl)

        // With no style, every text line is cleared so a recycled view shows no stale text. The
        // price is still shown.
        if (cardStyle == null) {
            binding.tvCardBrand.text = ""
            binding.tvCardPrice.text = NinePatchUtils.formatPrice(skuDetail.price)
            binding.tvCardSeries.text = ""
            binding.tvCardBrigade.text = ""
            binding.tvCardType.text = ""
            binding.tvCardSaleTime.text = ""
            binding.tvCardSaleTime.visibility = View.GONE
            binding.tvCardCategorize.text = ""
            binding.tvCardCategorize.visibility = View.GONE
        } else {
            binding.tvCardBrand.text = cardStyle.leftLineTop
            binding.tvCardSeries.text = cardStyle.leftLineOne
            binding.tvCardBrigade.text = cardStyle.leftLineTwo
            binding.tvCardType.text = cardStyle.leftLineThr
            binding.tvCardCategorize.text = cardStyle.rightSuperscript
            binding.tvCardSaleTime.text = cardStyle.underscript

            binding.tvCardSaleTime.visibility =
                if (cardStyle.underscript.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.tvCardCategorize.visibility =
                if (cardStyle.rightSuperscript.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.tvCardPrice.text = NinePatchUtils.formatPrice(skuDetail.price)
            val rightIcon = cardStyle.rightIcon
            val bgUrl = rightIcon?.bgUrl
            // A cache hit is applied at once. On a miss, the label keeps its current background
            // until the download finishes or fails.
            if (!bgUrl.isNullOrEmpty()) {
                val resultDrawable = backgroundCache[bgUrl]
                if (resultDrawable == null) {
                    loadBackground(context, bgUrl, binding.tvCardCategorize)
                } else {
                    binding.tvCardCategorize.background = resultDrawable
                }
            } else {
                setDefaultNinePatchDrawable(binding.tvCardCategorize)
            }
            val textColor = rightIcon?.textColor
            if (textColor.isNullOrEmpty()) {
                binding.tvCardCategorize.setTextColor(Color.WHITE)
            } else {
                // The color is stored without '#', so "FF0000" becomes "#FF0000". A value that
                // cannot be parsed falls back to white.
                var textColor2 = Color.WHITE
                try {
                    textColor2 = Color.parseColor("#$textColor")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.tvCardCategorize.setTextColor(textColor2)
            }

            // A label judged to take two lines gives the series line an end margin of 41.5 scaled
            // units. Otherwise the margin is reset to 0, so a recycled view does not keep the old
            // value.
            val lineCount = calcLineCount(binding.tvCardCategorize, cardStyle.rightSuperscript)
            val params = binding.tvCardSeries.layoutParams as ViewGroup.MarginLayoutParams
            if (lineCount > 1) {
                params.marginEnd = SizeConverter.toPxWidthD(41.5)
            } else {
                params.marginEnd = 0
            }
            binding.tvCardSeries.layoutParams = params
        }

        // cover320 is preferred over cover. INVISIBLE, not GONE, keeps the picture's space in the
        // layout when neither is set.
        val imageUrl = if (!skuDetail.cover320.isNullOrEmpty()) {
            skuDetail.cover320
        } else {
            skuDetail.cover
        }
        if (imageUrl.isNullOrEmpty()) {
            binding.imgCard.visibility = View.INVISIBLE
        } else {
            binding.imgCard.visibility = View.VISIBLE
            binding.imgCard.setUri(Uri.parse(imageUrl))
        }
    }

    /**
     * The subscription is not kept; the result is applied only while the label is still bound to
     * this URL. When no nine-patch can be built, the default is used and nothing is cached, so the
     * next bind tries the download again.
     */
    @SuppressLint("CheckResult")
    private fun loadBackground(context: Context, bgUrl: String, rightCategorize: TextView) {
        DownLoadUtils.loadImageBitmapRx(bgUrl)
            .compose(RxHelper.singleTransformer<Bitmap>())
            .subscribe({ it: Bitmap ->
                if (rightCategorize.tag != bgUrl) {
                    return@subscribe
                }
                val bgDrawable = NinePatchUtils.fromBitmap(it, context)
                // If no nine-patch can be made, the default is shown and nothing is cached for
                // this URL.
                if (bgDrawable == null) {
                    setDefaultNinePatchDrawable(rightCategorize)
                } else {
                    backgroundCache[bgUrl] = bgDrawable
                    rightCategorize.background = bgDrawable
                }
            }, { e: Throwable ->
                e.printStackTrace()
                // On failure the default is applied only if the label is still bound to this URL.
                if (rightCategorize.tag == bgUrl) {
                    setDefaultNinePatchDrawable(rightCategorize)
                }
            })
    }

    private fun setDefaultNinePatchDrawable(rightCategorize: TextView) {
        if (defaultBackground == null) {
            defaultBackground = NinePatchUtils.fromResource(R.drawable.card_series_bg, context)
        }
        rightCategorize.background = defaultBackground
    }

    /**
     * The line count is estimated from the text's single-line measured width, not from a real
     * layout. It returns 0 for no text, 1 for text that fits within 40 scaled units, and 2
     * otherwise. For example, if 40 units scale to 40 px, a label measuring 50 px counts as 2.
     */
    private fun calcLineCount(tv: TextView, text: String?): Int {
        if (text == null || text.isEmpty()) {
            return 0
        }
        val maxWidth = SizeConverter.toPxWidthI(40)
        return if (tv.paint.measureText(text) > maxWidth) {
            2
        } else {
            1
        }
    }

    private fun initView(context: Context) {
        binding = ItemSkuCardBinding.inflate(LayoutInflater.from(context), this, true)
        applyTypeface()
        // Clicks before a listener is set are ignored.
        binding.root.setSingleClick {
            listener?.onItemClick(this)
        }
    }

    /**
     * 字体
     */
    private fun applyTypeface() {
        // If the font cannot be loaded, the price keeps the default typeface.
        try {
            val typeface = ResourcesCompat.getFont(context, R.font.roboto_black)
            if (typeface != null) {
                binding.tvCardPrice.setTypeface(typeface)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindData() {
        // Items of other types are ignored. A ProductData with no detail returns early, so the
        // view keeps whatever it showed before.
        if (data.getItem() != null && data.getItem() is ShopSkuSearchProductItemView.ProductData) {
            val skuDetail = (data.getItem() as ShopSkuSearchProductItemView.ProductData).detail
                ?: return
            bindSkuDetail(skuDetail)
        }
    }

    fun setOnClickListener(listener: ShopSkuSearchAdapter.ItemClickListener) {
        this.listener = listener
    }

}

/*
 * Binds each SkuDetail into a grid card of the trend list: an optional activity title tag, the
 * product image, a SkuBarcodeView for name and labels, a price drawn in three text sizes, a deal
 * count and up to two tappable activity icons. convert runs on every bind, including recycled
 * holders, so each optional view gets its visibility set on both branches and the icon row is
 * cleared before it is refilled. Server colors are hex strings parsed with a '#' prefix, and the
 * helpers catch parse failures, falling back to a default color or to no fill. Tapping an icon or
 * tag that has a link passes it to ShareHelper.handleUri.
 */
package com.quaronia.main.main.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemTrendViewBinding
import com.quaronia.main.share.utils.ShareHelper
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.views.SkuBarcodeView
import com.quaronia.main.utils.DimenUtils
import com.quaronia.utils.ScreenUtils

class TrendListAdapter : BaseQuickAdapter<SkuDetail, BaseViewHolder>(R.layout.item_trend_view) {
    override fun convert(holder: BaseViewHolder, item: SkuDetail) {
        // bind() wraps the holder's existing item view instead of inflating a new one, so it is
        // called again on every convert.
        val binding = ItemTrendViewBinding.bind(holder.itemView)

        if (item.activityTitle == null) {
            binding.tvActivityTitle.visibility = View.GONE
        } else {
            binding.tvActivityTitle.visibility = View.VISIBLE
            // The title tag uses a 3dp corner and falls back to a fixed default fill when bgColor
            // is null or empty; the activity tags below use 2dp and get no default.
            binding.tvActivityTitle.background = createTagBackground(item.activityTitle.bgColor)
            binding.tvActivityTitle.setTextColor(parseTagTextColor(item.activityTitle.textColor))
            binding.tvActivityTitle.text = item.activityTitle.text
        }

        // image takes precedence over cover. With neither, INVISIBLE rather than GONE keeps the
        // image's layout space in the card.
        if (!item.image.isNullOrEmpty()) {
            binding.img.visibility = View.VISIBLE
            binding.img.setUri(Uri.parse(item.image))
        } else if (!item.cover.isNullOrEmpty()) {
            binding.img.visibility = View.VISIBLE
            binding.img.setUri(Uri.parse(item.cover))
        } else {
            binding.img.visibility = View.INVISIBLE
        }

        val data = SkuBarcodeView.Data()
        data.name = item.name
        data.sku = item.sku
        data.subName = item.subName
        data.label = item.label
        // titleIcon is set only when activityIconData exists; otherwise the freshly created Data
        // keeps its default.
        val officialIcon = item.activityIconData
        if (officialIcon != null) {
            data.titleIcon = officialIcon.titleIcon
        }
        binding.iconTitleView.setData(data)


        binding.txtPrice.visibility = View.VISIBLE
        if (item.minSellPrice.isNullOrEmpty()) {
            //价格为空 显示--
            binding.txtPrice.text = buildPriceText("", "--")
        } else {
            // For priceTips "from " and minSellPrice "12.5" the text reads "from ¥12.5".
            binding.txtPrice.text = buildPriceText(item.priceTips, item.minSellPrice)
        }

        if (item.dealNum.isNullOrEmpty()) {
            binding.txtDealNum.visibility = View.GONE
        } else {
            binding.txtDealNum.visibility = View.VISIBLE
            binding.txtDealNum.text = item.dealNum
        }

        // Cleared on every bind because a recycled holder still contains the previous item's icon
        // views.
        binding.llActivityIcon.removeAllViews()
        if (item.activityIconData?.iconList.isNullOrEmpty()) {
            binding.llActivityIcon.visibility = View.GONE
        } else {
            binding.llActivityIcon.visibility = View.VISIBLE
            // The cast requires llActivityIcon's parent to be a RelativeLayout. The 10dp top
            // margin is reapplied on each bind.
            val layoutParams = binding.llActivityIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = DimenUtils.dp2px(10)
            addActivityIcons(binding.llActivityIcon, item.activityIconData.iconList)
        }
    }

    /**
     * Builds preSign + '¥' + priceNum with three AbsoluteSizeSpans laid end to end: 10sp over
     * preSign, 11sp over the single '¥' and 15sp over the number. For "from " and "12.5" the spans
     * cover [0,5), [5,6) and [6,10). An empty preSign gives a zero-length first span, so "¥--" is
     * only two sizes.
     */
    private fun buildPriceText(preSign: String, priceNum: String): SpannableString {
        val price = "${preSign}¥$priceNum"
        val priceSpan = SpannableString(price)
        var priceStart = 0
        priceSpan.setSpan(
            AbsoluteSizeSpan(ScreenUtils.sp2px(10f)),
            priceStart,
            priceStart + preSign.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        priceStart += preSign.length
        priceSpan.setSpan(
            AbsoluteSizeSpan(ScreenUtils.sp2px(11f)),
            priceStart,
            priceStart + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        priceStart += 1
        priceSpan.setSpan(
            AbsoluteSizeSpan(ScreenUtils.sp2px(15f)),
            priceStart,
            priceStart + priceNum.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return priceSpan
    }

    private fun addActivityIcons(layout: LinearLayout, icons: List<SkuDetail.ActivityIcon>) {
        // Only the first two icons are used; subList returns a view of icons, not a copy.
        val views = if (icons.size > 2) {
            icons.subList(0, 2)
        } else {
            icons
        }
        val count = views.size
        for ((i, data) in views.withIndex()) {
            // An entry with neither image nor text adds nothing. When both are present, the image
            // wins.
            if (data.imageUrl.isNullOrEmpty() && data.text.isNullOrEmpty()) {
                continue
            }
            if (!data.imageUrl.isNullOrEmpty()) {
                layout.addView(createActivityIconView(data, i, count))
            } else if (!data.text.isNullOrEmpty()) {
                layout.addView(createTagView(data, i, count))
            }
        }
    }

    private fun createActivityIconView(data: SkuDetail.ActivityIcon, i: Int, count: Int): RemoteDraweeView {
        val iconView = RemoteDraweeView(context)
        iconView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        val layoutParams =
            LinearLayout.LayoutParams(ScreenUtils.dp2px(data.width / 2f), ScreenUtils.dp2px(data.height / 2f))
        // Consecutive views are spaced by a 4dp right margin, with none after the view at the last
        // index.
        layoutParams.rightMargin = if (i == count - 1) 0 else ScreenUtils.dp2px(4f)
        iconView.layoutParams = layoutParams
        iconView.setUri(Uri.parse(data.imageUrl))
        iconView.setOnClickListener { view -> this.onActivityIconClick(data, view) }
        return iconView
    }

    private fun onActivityIconClick(data: SkuDetail.ActivityIcon, view: View?) {
        // A tap without a link is ignored; otherwise the link is parsed and routed through
        // ShareHelper.
        if (data.link.isNullOrEmpty()) {
            return
        }
        ShareHelper.handleUri(Uri.parse(data.link), context)
    }

    private fun createTagView(data: SkuDetail.ActivityIcon, i: Int, count: Int): TextView {
        val tv = TextView(context)
        tv.setPadding(
            ScreenUtils.dp2px(3f),
            ScreenUtils.dp2px(1f),
            ScreenUtils.dp2px(3f),
            ScreenUtils.dp2px(1f)
        )
        tv.text = data.text
        tv.setTextSize(9f)
        // textColor and bgColor are hex digits without '#'. A missing or unparsable textColor
        // falls back to the default text color, and a bad bgColor leaves no fill color set.
        tv.setTextColor(parseTagTextColor(data.textColor))
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = ScreenUtils.dp2px(2f).toFloat()
        try {
            background.setColor(Color.parseColor("#${data.bgColor}"))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        tv.background = background
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.rightMargin = if (i == count - 1) 0 else ScreenUtils.dp2px(4f)
        tv.layoutParams = layoutParams
        tv.setOnClickListener { view -> this.onTagClick(data, view) }
        return tv
    }

    private fun onTagClick(data: SkuDetail.ActivityIcon, view: View?) {
        if (data.link.isNullOrEmpty()) {
            return
        }
        ShareHelper.handleUri(Uri.parse(data.link), context)
    }

    /**
     * Returns a rounded 3dp rectangle. An unparsable color is caught, which leaves the drawable
     * with no fill.
     */
    private fun createTagBackground(color: String?): Drawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = ScreenUtils.dp2px(3f).toFloat()
        try {
            if (color.isNullOrEmpty()) {
                background.setColor(Color.parseColor("#FDE8E9"))
            } else {
                background.setColor(Color.parseColor("#${color}"))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return background
    }

    @ColorInt
    private fun parseTagTextColor(color: String?): Int {
        try {
            if (!color.isNullOrEmpty()) {
                return Color.parseColor("#${color}")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ContextCompat.getColor(context, R.color.black_text_color)
    }
}

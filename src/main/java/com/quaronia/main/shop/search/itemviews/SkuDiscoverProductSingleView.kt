/*
 * Renders one product card with a cover image, name, optional subtitle, a row of coloured activity
 * tags, and a deal block with a main price line and a secondary price line. bindData reads a
 * SkuDetail from the bound item and hands the tag data and deal data to separate binders, each of
 * which shows or hides its own section. Tag views come from an inner ViewRecycler subclass that
 * calls back into this view to create and fill TextViews. A tap anywhere on the card is passed to
 * clickListener along with this view.
 */
package com.quaronia.main.shop.search.itemviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import args.SizeConverter
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewSkuDiscoverProductSingleBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.feed.util.TypefaceHelper
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter
import com.quaronia.main.views.myprofilev2.ViewRecycler
import java.util.Locale

class SkuDiscoverProductSingleView : BaseItemView {

    private lateinit var binding: ViewSkuDiscoverProductSingleBinding
    /**
     * Built during construction with this card as owner, so the holder can reach the private
     * createActivityIconView and bindActivityIcon.
     */
    private val activityIconHolder = ActivityIconHolder(this)

    /**
     * Set by the owner; while it is null, taps on the card do nothing.
     */
    var clickListener: ShopSkuSearchAdapter.ItemClickListener? = null


    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context?) {
        // Inflating with attachToRoot set to true adds the layout's children directly under this
        // view.
        binding =
            ViewSkuDiscoverProductSingleBinding.inflate(LayoutInflater.from(context), this, true)
        this.setBackgroundResource(R.drawable.background_round_white_corner_8dp)

        this.setOnClickListener {
            clickListener?.onItemClick(this)
        }


    }

    override fun bindData() {
        (data.item as? SkuDetail)?.let {
            // A null cover URL passes null to setUri instead of a parsed Uri.
            binding.ivCover.setUri(it.getCoverUrl()?.let { str -> Uri.parse(str) })

            TypefaceHelper.setRobotoText(it.name ?: "", binding.tvName, true)
            binding.tvSubTitle.text = it.subtitle ?: ""

            // The subtitle is hidden when it is null or empty, so an empty string collapses the
            // row rather than leaving a blank line.
            binding.tvSubTitle.visibility = if (it.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            bindActivityIcons(it.activityIcons)

            bindDealInfo(it.latestDealV2)
        }
    }

    private fun emptyIfNull(str: String?): String {
        return str ?: ""
    }

    private fun bindDealInfo(dealInfo: SkuDetail.DealInfoV2?) {
        // The whole block hides when there is no deal data; the inner lines are updated only when
        // the block is shown.
        binding.layoutDealInfo.visibility = if (dealInfo == null) View.GONE else View.VISIBLE

        if (dealInfo != null) {
            // INVISIBLE rather than GONE keeps the main line's space in the layout, whereas the
            // sub-line views below use GONE and give up their space.
            binding.layoutMainInfo.visibility = if (dealInfo.mainInfo == null) View.INVISIBLE else View.VISIBLE
            dealInfo.mainInfo?.let {
                // getTrendIcon returns -1 for any type other than "up" or "down", including null,
                // and -1 hides the arrow.
                if (getTrendIcon(it.type) == -1) {
                    binding.ivTrend.visibility = View.GONE
                } else {
                    binding.ivTrend.visibility = View.VISIBLE
                    binding.ivTrend.setImageResource(getTrendIcon(it.type))
                }
                // Number and text are joined with no separator and nulls become empty, so num "12"
                // with text null shows "12".
                binding.tvMainInfoPrice.text = String.format(
                    Locale.CHINA,
                    "%s%s",
                    emptyIfNull(it.num),
                    emptyIfNull(it.text)
                )
                try {
                    // The colour is stored without a leading #. A null colour becomes "#null",
                    // parseColor throws, the exception is only logged, and the text keeps its
                    // current colour.
                    binding.tvMainInfoPrice.setTextColor(Color.parseColor("#${it.color}"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.tvSubInfoPrice.visibility = if (dealInfo.subInfo == null) View.GONE else View.VISIBLE
            binding.tvSubInfoLabel.visibility = if (dealInfo.subInfo == null) View.GONE else View.VISIBLE
            dealInfo.subInfo?.let {
                // The label view gets the sub info's text, while the price view gets label then
                // num; for example, label "a" with num "9" shows "a9".
                binding.tvSubInfoLabel.text = if (it.text.isNullOrEmpty()) "" else it.text!!
                binding.tvSubInfoPrice.text = String.format(
                    Locale.CHINA,
                    "%s%s",
                    emptyIfNull(it.label),
                    emptyIfNull(it.num)
                )
                try {
                    // Both views share one colour string; if parsing throws on the first call, the
                    // second never runs and both keep their old colours.
                    binding.tvSubInfoPrice.setTextColor(Color.parseColor("#${it.color}"))
                    binding.tvSubInfoLabel.setTextColor(Color.parseColor("#${it.color}"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getTrendIcon(type: String?): Int {
        var ic = -1
        when (type) {
            "up" -> {
                ic = R.drawable.up_icon
            }
            "down" -> {
                ic = R.drawable.down_icon
            }
        }
        return ic
    }

    private fun bindActivityIcons(activityIconData: SkuDetail.ActivityIconData?) {
        var activityIcons = activityIconData?.icons
        // A null or empty tag list hides the row. Otherwise the holder recycles the row's views
        // before one view is obtained per icon.
        if (activityIcons.isNullOrEmpty()) {
            binding.llActivityIcons.visibility = View.GONE
        } else {
            binding.llActivityIcons.visibility = View.VISIBLE

            activityIconHolder.recycleAllViews(binding.llActivityIcons)

            for (icon in activityIcons) {
                val icView = activityIconHolder.obtainView(icon)
                binding.llActivityIcons.addView(icView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Every tag, the last one included, carries a 4 end margin.
                    marginEnd = SizeConverter.toPxWidthI(4)
                }
                )
            }
        }
    }

    // 把ActivityIcon设置到TextView里
    private fun bindActivityIcon(view: View, activityIcon: SkuDetail.ActivityIcon) {
        // Views that are not TextViews are left untouched.
        if (view is TextView) {
            view.text = activityIcon.text
            try {
                view.setTextColor(Color.parseColor("#${activityIcon.textColor}"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A fresh GradientDrawable on each bind gives the tag 3-radius corners and its own
            // fill; if bgColor fails to parse, the drawable is still set, just without a fill
            // colour.
            val bg = GradientDrawable()
            bg.cornerRadius = SizeConverter.toPxWidthI(3).toFloat()
            try {
                bg.setColor(Color.parseColor("#${activityIcon.bgColor}"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            view.background = bg
        }
    }

    // 用于标签容器的复用
    private class ActivityIconHolder(val outer: SkuDiscoverProductSingleView) :
        ViewRecycler<SkuDetail.ActivityIcon>() {

        override fun createView(): View {
            return outer.createActivityIconView()
        }

        override fun bindView(itemView: View, itemData: SkuDetail.ActivityIcon) {
            outer.bindActivityIcon(itemView, itemData)
        }

    }

    /**
     * Builds a small centred 9-size tag with padding of 3 at the sides, 1 on top and 1.5 at the
     * bottom; the fractional bottom padding goes through toPxWidthD.
     */
    private fun createActivityIconView(): TextView {
        return TextView(context).apply {
            textSize = 9f
            gravity = Gravity.CENTER
            setPadding(
                SizeConverter.toPxWidthI(3),
                SizeConverter.toPxWidthI(1),
                SizeConverter.toPxWidthI(3),
                SizeConverter.toPxWidthD(1.5)
            )
        }
    }

}

/*
 * Shows a looping card banner with a sliding indicator. Every constructor runs initView, which
 * inflates the layout, configures and creates the banner, and sizes it with the default 3.02
 * width-to-height ratio. bindData reads the card list from data.item, resizes the banner by the
 * first card's ratio and refreshes it. The margin and divider setters only store values, and those
 * values are applied during the next bindData. onSelected starts or stops the auto-scroll.
 */
package com.quaronia.main.shop.discover.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewSkuDiscoverItemCardBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.main.adapter.MainBannerAdapter
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.utils.Log
import com.zhpan.bannerview.BannerViewPager

/**
 * 发现页卡片轮播
 */
class SkuDiscoverCardView : BaseItemView {
    private lateinit var binding: ViewSkuDiscoverItemCardBinding
    private lateinit var bannerView: BannerViewPager<SkuDiscoverHeaderData.Card>

    /**
     * Property initializers run before the secondary constructor bodies, so the adapter already
     * exists when initView passes it to setAdapter.
     */
    private val adapter = MainBannerAdapter()

    /**
     * The last ratio applied to the banner height. It starts at 0, so the default ratio always
     * applies at init, and repeated binds with the same ratio skip recomputing.
     */
    private var proportion = 0f
    private var cards: List<SkuDiscoverHeaderData.Card>? = null
    private var topMargin = 0
    private var bottomMargin = 0
    private var dividerVisible = false

    constructor (context: Context) : super(context) {
        initView(context)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        binding =
            ViewSkuDiscoverItemCardBinding.inflate(LayoutInflater.from(context), this, true)
        // The inflated view pager is cast once to the card-typed banner. Every later call goes
        // through this reference.
        bannerView = binding.viewpager as BannerViewPager<SkuDiscoverHeaderData.Card>

        // The banner pages every 3000 ms with a 600 ms slide animation. create() must come last,
        // after the adapter and indicator settings.
        bannerView
            .setInterval(3000)
            .setScrollDuration(600)
            .setIndicatorHeight(SizeConverter.toPxWidthI(4))
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(4)
            .setIndicatorSliderColor(
                ContextCompat.getColor(
                    context,
                    R.color.white_alpha_50
                ),
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            .setIndicatorSliderWidth(SizeConverter.toPxWidthI(4), SizeConverter.toPxWidthI(8))
            .setIndicatorSliderGap(SizeConverter.toPxWidthI(4))
            .setIndicatorMargin(
                0,
                0,
                0,
                (SizeConverter.toPxWidthI(5))
            )
            .setAdapter(adapter)
            .create()

        setBannerSize()
    }

    /**
     * Height is recomputed only for a positive proportion that differs from the last applied one.
     * Width is always match parent, and margins are reapplied on every call.
     */
    private fun setBannerSize(proportion: Float = 3.02f) {
        Log.i(TAG, "proportion : $proportion")

        (bannerView.layoutParams as RelativeLayout.LayoutParams).also {
            it.width = RelativeLayout.LayoutParams.MATCH_PARENT
            if (proportion != this.proportion && proportion > 0) {
                Log.i(TAG, "set proportion : $proportion")
                this.proportion = proportion
                // Height is the screen width minus 16 converted units on each side, divided by the
                // ratio and truncated. For example, a 1080 px screen with 16 converting to 40 px
                // and a ratio of 3.02 gives 1000 / 3.02 = 331.
                it.height =
                    ((ScreenUtils.getAppScreenWidth() - SizeConverter.toPxWidthI(16) * 2) / proportion).toInt()
            }
            it.bottomMargin = bottomMargin
            it.topMargin = topMargin
            // Reassigning the params makes the changed size and margins take effect in layout.
            bannerView.layoutParams = it
        }
    }

    override fun bindData() {
        // A wrong item type or an empty list binds no cards; other exceptions are only printed.
        try {
            cards = (data.item as? List<SkuDiscoverHeaderData.Card>).orEmpty()
            // An empty list yields 0, which fails the positive check, so the banner keeps its
            // previous height.
            setBannerSize(cards!!.firstOrNull()?.proportion ?: 0f)

            bannerView.refreshData(cards)
            // showDivider only sets the flag, and the divider's visibility is settled here.
            binding.line.visibility = if (dividerVisible) VISIBLE else GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onSelected(selected: Boolean) {
        Log.i(TAG, "onSelected , $selected")

        if (selected) {
            // Auto-scroll runs only while the card is selected.
            bannerView.startLoop()
        } else {
            bannerView.stopLoop()
        }
    }

    /**
     * Only sets a flag; the divider shows on the next bindData.
     */
    fun showDivider() {
        dividerVisible = true
    }

    fun setAutoStart(autoStart: Boolean) {
    }

    fun setBottomMargin(marginBottom: Int) {
        // Applied to the banner on the next setBannerSize, which bindData runs.
        bottomMargin = marginBottom
    }

    fun setTopMargin(marginTop: Int) {
        topMargin = marginTop
    }

    companion object {

        private const val TAG = "SkuDiscoverCardView"
    }
}

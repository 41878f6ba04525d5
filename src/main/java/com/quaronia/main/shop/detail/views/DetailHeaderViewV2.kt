/*
 * Fills a product detail header from a SkuDetail: a square picture pager with its indicator,
 * owned/wanted user views, a list of discount rows and an auto-looping card banner. The
 * constructor runs initViews, which inflates the binding and wires adapters, sizes and callbacks
 * once; bindData then reads data.item and refreshes each section on every bind. The bound
 * SkuDetail is kept in a field so that discount-row clicks, which fire later, read the latest
 * bind. currentPosition follows the pager so a rebind can restore the page. Attach and detach
 * start and stop the card banner's loop.
 */
package com.quaronia.main.shop.detail.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import args.SizeConverter
import args.setSingleClick
import app.events.DescriptionHolder
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.databinding.ItemSkuDetailPicBinding
import com.quaronia.main.databinding.ViewDetailHeaderV2Binding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.router.Router
import com.quaronia.main.shop.buy.SelectDividePayFragment_
import com.quaronia.main.shop.detail.ShopSkuDetailListener
import com.quaronia.main.shop.detail.SkuDetailRowsItemView
import com.quaronia.main.shop.detail.SkuDetailRowsItemView_
import com.quaronia.main.shop.detail.adapter.SkuDetailBannerAdapter
import com.quaronia.main.shop.detail.fragment.SearchUsefulCouponFragment_
import com.quaronia.main.shop.enumerable.DetailPic
import com.quaronia.main.shop.enumerable.OwnershipType
import com.quaronia.main.shop.enumerable.SkuDetail
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.views.ViewWrapper
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.option.IndicatorOptions
import io.reactivex.Flowable
import org.greenrobot.eventbus.EventBus

class DetailHeaderViewV2 : BaseItemView {
    /**
     * Adapter for the square picture pager; a tap on a picture is forwarded to the listener as
     * onTabSelected with that picture's position.
     */
    private val bannerAdapter = SkuDetailBannerAdapter()
    private val detailBannerAdapter = DetailBannerAdapter()
    /**
     * Rows built from skuDetail.discountItems; a tap opens a coupon sheet or an instalment sheet
     * depending on the row's type.
     */
    private val skuDetailRowsAdapter =
        object : RecyclerViewAdapterBase<SkuDetail.DiscountData, SkuDetailRowsItemView>() {
            override fun onBindViewHolder(
                viewHolder: ViewWrapper<SkuDetail.DiscountData, SkuDetailRowsItemView>,
                position: Int
            ) {
                super.onBindViewHolder(viewHolder, position)
                val discountData = getItem(position) as SkuDetail.DiscountData
                // Only the last row hides its divider: with 3 rows, positions 0 and 1 pass (1 < 3,
                // 2 < 3) and position 2 fails (3 < 3).
                viewHolder.view.setDividerVisible(position + 1 < itemCount)
                viewHolder.view.setContentHeight(SizeConverter.toPxWidthI(66))
                viewHolder.view.setOnClickListener {
                    try {
                        val currentActivity: Activity? =
                            NiceApplication.getApplication().currentActivity
                        // The coupon-items check applies to every row type, so a "pcredit" row
                        // with no coupon items also does nothing.
                        if (currentActivity == null || skuDetail == null || discountData.couponItems == null || discountData.couponItems.isEmpty()) {
                            return@setOnClickListener
                        }
                        // A row whose type is neither "coupon" nor "pcredit" does nothing on tap.
                        if (TextUtils.equals("coupon", discountData.type)) {
                            SearchUsefulCouponFragment_.builder()
                                .setSkuDetail(skuDetail)
                                .setCouponItems(discountData.couponItems)
                                .build()
                                .show(
                                    (currentActivity as FragmentActivity).supportFragmentManager,
                                    javaClass.simpleName
                                )
                        } else if (TextUtils.equals("pcredit", discountData.type)) {
                            SelectDividePayFragment_.builder()
                                .skuDetail(skuDetail)
                                .discountData(discountData)
                                .build()
                                .show(
                                    (currentActivity as FragmentActivity).supportFragmentManager,
                                    javaClass.simpleName
                                )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onCreateItemView(parent: ViewGroup, viewType: Int): SkuDetailRowsItemView {
                return SkuDetailRowsItemView_.create(parent.context)
            }
        }

    private lateinit var binding: ViewDetailHeaderV2Binding
    private lateinit var detailBannerView: BannerViewPager<SkuDiscoverHeaderData.Card>
    /**
     * Last page selected in the picture pager, updated by the page-change callback and reapplied
     * in bindData.
     */
    private var currentPosition = 0

    /**
     * Set on each bindData; the discount-row click handler reads it at tap time.
     */
    private var skuDetail: SkuDetail? = null

    /**
     * Picture URIs for the pager, rebuilt on each bind with the cover first.
     */
    private var picUris: MutableList<Uri> = mutableListOf()

    /**
     * Receives picture taps, load-more pulls and, through setListener, the own/want view events;
     * may be null, in which case those events are dropped.
     */
    private var listener: ShopSkuDetailListener? = null

    /**
     * Every constructor chains to the three-argument one, so initViews runs exactly once per
     * instance.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

    private fun initViews() {
        // attachToParent is true, so the inflated layout becomes this view's child immediately.
        binding = ViewDetailHeaderV2Binding.inflate(LayoutInflater.from(context), this, true)
        bannerAdapter.setOnItemClickListener { _, _, position ->
            listener?.onTabSelected(position)
        }
        // Setting the pager's height to the screen width makes each picture page square.
        var layoutParams = binding.viewPager.layoutParams
        layoutParams.height = ScreenUtils.getAppScreenWidth()
        binding.viewPager.layoutParams = layoutParams
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
        binding.viewPager.adapter = bannerAdapter
        val mIndicatorOptions = IndicatorOptions()
        mIndicatorOptions.setSlideMode(4)
        mIndicatorOptions.setIndicatorStyle(4)
        mIndicatorOptions.setSliderHeight(SizeConverter.toPxWidthI(5))
        mIndicatorOptions.setSliderGap(SizeConverter.toPxWidthI(4))
        mIndicatorOptions.setSliderWidth(
            SizeConverter.toPxWidthI(4),
            SizeConverter.toPxWidthI(8)
        )
        mIndicatorOptions.setSliderColor(
            Color.parseColor("#66333333"),
            Color.parseColor("#cc333333")
        )
        binding.indicator.setIndicatorOptions(mIndicatorOptions)
        // The refresh container gets the same square height so it wraps the pager exactly.
        layoutParams = binding.refresh.layoutParams
        layoutParams.height = ScreenUtils.getAppScreenWidth()
        binding.refresh.setLayoutParams(layoutParams)
        // Refresh is off and load-more is on, so only an upward pull past the last picture does
        // anything, and it calls onEndTipShown.
        binding.refresh.setEnableLoadMore(true)
        binding.refresh.setEnableRefresh(false)
        binding.refresh.setEnableHeaderTranslationContent(false)
        binding.refresh.setDragRate(0.75f)
        binding.refresh.setOnLoadMoreListener { listener?.onEndTipShown() }
        binding.ownView.setType(OwnershipType.OWN)
        binding.wantView.setType(OwnershipType.WANT)
        binding.recycler.adapter = skuDetailRowsAdapter
        binding.recycler.layoutManager = LinearLayoutManager(context)

        detailBannerView =
            binding.detailBannerView as BannerViewPager<SkuDiscoverHeaderData.Card>
        // Pages advance every 2000 ms with a 600 ms scroll; create() is called last, after the
        // adapter and indicator settings it depends on.
        detailBannerView
            .setInterval(2000)
            .setScrollDuration(600)
            .setIndicatorHeight(SizeConverter.toPxWidthI(4))
            .setIndicatorSliderWidth(SizeConverter.toPxWidthI(4), SizeConverter.toPxWidthI(8))
            .setIndicatorSliderGap(SizeConverter.toPxWidthI(4))
            .setIndicatorMargin(
                0,
                0,
                0,
                SizeConverter.toPxWidthI(5)
            )
            .setAdapter(detailBannerAdapter)
            .create()
    }

    /**
     * Logs the card-banner tap; a null or empty link is sent as an empty string, and logging
     * errors are only printed.
     */
    private fun logBannerClick(linkUrl: String?) {
        try {
            NiceLogAgent.onXLogEvent("clickGoodsProfileBanner", mutableMapOf<String, String>().apply {
                put("link", if (linkUrl.isNullOrEmpty()) "" else linkUrl)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindData() {
        // Nothing is bound without a data item or a context, so the view keeps whatever it showed
        // before.
        if (data == null || data.item == null || context == null) {
            return
        }

        skuDetail = data.item as SkuDetail
        if (skuDetail == null) {
            return
        }

        try {
            // When activityBanner is null the banner's visibility is left as the previous bind set
            // it.
            skuDetail?.activityBanner?.let { banner ->
                if (TextUtils.isEmpty(banner.banner)) {
                    binding.activityBanner.visibility = View.GONE
                } else {
                    binding.activityBanner.visibility = View.VISIBLE
                    binding.activityBanner.setUri(Uri.parse(banner.banner))
                    // A tap is logged and routed only when clickUrl is non-empty; otherwise it
                    // does nothing.
                    binding.activityBanner.setOnClickListener {
                        if (!TextUtils.isEmpty(banner.clickUrl)) {
                            logBannerClick(banner.clickUrl)
                            Router.handleUrlWithContext(Uri.parse(banner.clickUrl), context)
                        }
                    }
                }
            }
            // Cleared first so that, when details is null, the pager gets an empty list rather
            // than the previous product's pictures.
            picUris.clear()
            skuDetail?.details?.let {
                // Replaces the list with a new one; blockingGet is synchronous here because the
                // Flowable comes from an in-memory list.
                picUris = Flowable.fromIterable(it)
                    .map { v: DetailPic -> Uri.parse(v.imgUrl) }
                    .toList()
                    .blockingGet()
            }
            // 封面图放在第一位
            if (!TextUtils.isEmpty(skuDetail?.cover)) {
                val coverUri = Uri.parse(skuDetail?.cover)
                if (coverUri != null) {
                    // Removes the first equal URI before inserting at index 0: [a, c, b] with
                    // cover c becomes [c, a, b]; a cover absent from details is simply prepended.
                    picUris.remove(coverUri)
                    picUris.add(0, coverUri)
                }
            }

            bannerAdapter.setList(picUris)
            // The saved page is kept only if it still exists: page 3 with 2 pictures leaves the
            // pager on its default item.
            if (currentPosition in picUris.indices) {
                binding.viewPager.currentItem = currentPosition
            }
            // Set up after setList so the indicator reads the new page count.
            binding.indicator.setupWithViewPager(binding.viewPager)

            // 1. 拥有/想要
            if (skuDetail!!.ownedWantedData == null) {
                binding.llOwnAndWant.visibility = View.GONE
            } else if (skuDetail!!.ownedWantedData.showOwnUsers && skuDetail!!.ownedWantedData.showWantUsers) {
                binding.llOwnAndWant.visibility = View.VISIBLE
                binding.ownView.visibility = View.VISIBLE
                binding.wantView.visibility = View.VISIBLE
                binding.spaceOwnWant.visibility = View.VISIBLE
                binding.ownView.setData(skuDetail)
                binding.wantView.setData(skuDetail)
            } else if (skuDetail!!.ownedWantedData.showOwnUsers) {
                binding.llOwnAndWant.visibility = View.VISIBLE
                binding.ownView.visibility = View.VISIBLE
                binding.wantView.visibility = View.GONE
                binding.spaceOwnWant.visibility = View.GONE
                binding.ownView.setData(skuDetail)
            } else {
                binding.llOwnAndWant.visibility = View.VISIBLE
                binding.ownView.visibility = View.GONE
                binding.wantView.visibility = View.VISIBLE
                binding.spaceOwnWant.visibility = View.GONE
                binding.wantView.setData(skuDetail)
            }

            // 2. 优惠卷和选项
            if (skuDetail?.discountInParams != false) {
                binding.spaceForInfo.visibility = View.GONE
                binding.recycler.visibility = View.GONE
            } else if (skuDetail!!.discountItems != null) {
                if (skuDetail!!.discountItems.isNotEmpty()) {
                    binding.spaceForInfo.visibility = View.VISIBLE
                    binding.recycler.visibility = View.VISIBLE
                    skuDetailRowsAdapter.update(skuDetail!!.discountItems)

                    // Only the first "pcredit" row's description is posted; with no such row
                    // nothing is posted.
                    for (i in skuDetail!!.discountItems.indices) {
                        if (TextUtils.equals("pcredit", skuDetail!!.discountItems[i].type)) {
                            EventBus.getDefault().post(DescriptionHolder(skuDetail!!.discountItems[i].description))
                            break
                        }
                    }
                } else {
                    binding.spaceForInfo.visibility = View.GONE
                    binding.recycler.visibility = View.GONE
                }
            }

            // 3. banner
            if (skuDetail!!.detailBanner == null || skuDetail!!.detailBanner.isEmpty()) {
                detailBannerView.stopLoop()
                detailBannerView.visibility = View.GONE
            } else {
                // Only the first card's proportion sizes the banner, as width over height of the
                // area left after 16 width-units of margin each side: 1000 px available with
                // proportion 2 gives 500 px. A proportion of zero or less keeps the previous
                // height.
                skuDetail!!.detailBanner[0].let {
                    if (it.proportion > 0) {
                        val bannerH =
                            (ScreenUtils.getAppScreenWidth() -
                                    SizeConverter.toPxWidthI(16) * 2) / it.proportion

                        val bannerParams = detailBannerView.layoutParams
                        bannerParams.height = bannerH.toInt()
                        detailBannerView.layoutParams = bannerParams
                    }
                }

                detailBannerView.visibility = View.VISIBLE

                // With one card the loop and indicator are off, so a single card stays still.
                if (skuDetail!!.detailBanner.size > 1) {
                    detailBannerView.setAutoPlay(true)
                    detailBannerView.setIndicatorVisibility(View.VISIBLE)
                } else {
                    detailBannerView.setAutoPlay(false)
                    detailBannerView.setIndicatorVisibility(View.GONE)
                }
                // Cards are always handed to the banner here, even when the loop is off.
                detailBannerView.refreshData(skuDetail!!.detailBanner)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no bound cards there is nothing to loop; this also skips views attached before any
        // bind.
        if (skuDetail?.detailBanner.isNullOrEmpty()) {
            return
        }
        try {
            // Loops only when the banner holds more than one card, matching the auto-play choice
            // in bindData.
            if (detailBannerView.data.size > 1) {
                detailBannerView.startLoop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // stopLoop is called on every detach, whether or not cards were bound. bindData also calls
            // it when the card list is empty.
            detailBannerView.stopLoop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also passes the listener to the own and want views; binding exists from construction, so
     * this may be called any time afterwards.
     */
    fun setListener(listener: ShopSkuDetailListener?) {
        this.listener = listener
        binding.ownView.setListener(listener)
        binding.wantView.setListener(listener)
    }

    /**
     * Exposes the picture pager so callers can read or change its page.
     */
    fun getViewPic(): ViewPager2 = binding.viewPager

    companion object {
        const val TAG = "DetailHeaderViewV2"
    }

    /**
     * Binds each banner card's picture and opens its url on tap.
     */
    private class DetailBannerAdapter : BaseBannerAdapter<SkuDiscoverHeaderData.Card>() {
        override fun bindData(
            holder: BaseViewHolder<SkuDiscoverHeaderData.Card>,
            data: SkuDiscoverHeaderData.Card,
            position: Int,
            pageSize: Int
        ) {
            // Binds the recycled item view each time, so picture and click handler always match
            // the current card.
            val binding = ItemSkuDetailPicBinding.bind(holder.itemView)
            try {
                // A URI parse failure is printed and leaves the previous picture in place, but the
                // click handler below is still set.
                binding.imageView.setUri(Uri.parse(data.pic))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.imageView.setSingleClick {
                // Cards with no url ignore taps; routing errors are only printed.
                if (data.url.isNullOrEmpty()) {
                    return@setSingleClick
                }
                try {
                    Router.openUrl(data.url, binding.imageView.context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Every card uses the same layout, whatever the view type.
         */
        override fun getLayoutId(viewType: Int): Int = R.layout.item_sku_detail_pic
    }
}

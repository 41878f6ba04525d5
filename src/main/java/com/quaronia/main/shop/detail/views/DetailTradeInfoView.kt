/*
 * Shows trade records for a shop detail item. bindData takes a ShopLabel from the bound item,
 * loadTradeConfig fetches a SkuRecordConfig, and bindConfig then shows one of two states: a login
 * guide when hideData is set, or channel tabs, a view-all link, an empty tip and a ViewPager. Each
 * pager page is a RecyclerView filled by loadChannel with at most five records. currentIndex keeps
 * the tab indicator and the pager on the same position. Every request goes into
 * mCompositeDisposable, which is cleared on rebind and on detach; after a detach, reattaching
 * reloads the config and rebinds the pager.
 */
package com.quaronia.main.shop.detail.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.DetailTradeInfoBinding
import com.quaronia.main.discovery.data.IndexedItem
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.login.visitor.CheckLogin
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.ShopLabel
import com.quaronia.main.shop.enumerable.SkuRecordConfig
import com.quaronia.main.shop.provider.ShopSkuApi
import com.quaronia.main.ui.CustomTypefaceSpan2
import com.quaronia.utils.ScreenUtils
import args.SizeConverter
import login.LoginChecker
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.min

/**
 * 详情成交价格录
 *
 */
class DetailTradeInfoView : BaseItemView {
    /**
     * Inflated by initBinding from the constructor, so it is set before any other method runs.
     */
    private lateinit var binding: DetailTradeInfoBinding
    /**
     * The label from the last bindData. Its primaryText and secondaryText are sent with the config
     * request and with every channel request, and secondaryText is also added to the view-all URL.
     */
    var tradeParam: ShopLabel? = null

    /**
     * Null until the first config response arrives; loadTradeConfig uses that null to detect the
     * first load.
     */
    var skuRecordConfig: SkuRecordConfig? = null

    /**
     * Rebuilt by bindChannelTitles with one styled title per channel, in apiList order.
     */
    val titleList: MutableList<SpannableString> = ArrayList()

    val mCompositeDisposable = CompositeDisposable()

    /**
     * -1 means no tab has been chosen yet, and bindConfig then falls back to dataApiIndex. Any
     * other value is kept across config reloads, so the tab the user picked survives a refresh.
     */
    var currentIndex = -1

    /**
     * Mirrors a swipe into the indicator, so the tabs and the pages always point at the same
     * position.
     */
    private val pagerListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentIndex = position
            binding.indicator.selectTabSilently(position)
        }
    }

    /**
     * Builds one RecyclerView per channel and caches it in viewMap by channel.type. A page that is
     * destroyed and created again reuses the same view but requests its data again.
     */
    private var pagerAdapter = object : PagerAdapter() {
        // Entries are never removed, so a cached view outlives destroyItem.
        var viewMap = HashMap<String, RecyclerView>()
        private val channels = ArrayList<SkuRecordConfig.Channel>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val channel = channels[position]
            var view = viewMap[channel.type]
            if (view == null) {
                val dealAdapter = object : RecyclerViewAdapterBase<IndexedItem<Any>, BaseItemView>() {

                    // The index stored in each IndexedItem picks the row view. loadChannel adds 4
                    // as the short-list tip, and showEmptyTip adds 5 as the empty tip.
                    override fun getItemViewType(position: Int): Int {
                        return getItem(position).position
                    }

                    override fun onCreateItemView(
                        parent: ViewGroup,
                        viewType: Int
                    ): BaseItemView {
                        return when (viewType) {
                            3 -> DetailDealUserItemView_.build(parent.context)
                            4 -> NoMoreTipView_.build(parent.context)
                            5 -> NoMoreTipView_.build(parent.context).apply {
                                // The empty tip takes the pager's full height (5 × 40dp, set in
                                // initBinding), so it fills the whole page.
                                setTipHeight(binding.viewPager.layoutParams.height)
                            }

                            else -> DetailDealItemView_.createView(parent.context)
                        }
                    }
                }
                view = RecyclerView(container.context).apply {
                    clipToPadding = false
                    isVerticalScrollBarEnabled = false
                    layoutManager = LinearLayoutManager(container.context)
                    adapter = dealAdapter
                }
                // The view is added before loadChannel because the load is asynchronous and only
                // fills the adapter later.
                container.addView(view)
                loadChannel(channel, dealAdapter)
                viewMap[channel.type] = view
            } else {
                // A cached page still reloads its channel each time it is instantiated, into the
                // adapter it already has.
                view.adapter?.let {
                    loadChannel(channel, it as RecyclerViewAdapterBase<IndexedItem<Any>, BaseItemView>)
                }
                container.addView(view)
            }

            return view
        }

        // This only detaches the view; the RecyclerView and its adapter stay cached in viewMap.
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun getCount(): Int {
            return channels.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
        // updateChannels always rebuilds the pages and reloads them.
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        // A null or empty list leaves the pager with zero pages.
        fun updateChannels(channels: List<SkuRecordConfig.Channel>?) {
            this.channels.clear()
            if (!channels.isNullOrEmpty()) {
                this.channels.addAll(channels)
            }
            notifyDataSetChanged()
        }

        fun showEmptyTip(
            channel: SkuRecordConfig.Channel,
            adapter: RecyclerViewAdapterBase<IndexedItem<Any>, BaseItemView>
        ) {
            val items = ArrayList<IndexedItem<Any>>()
            items.add(IndexedItem(5, channel.emptyTip))
            adapter.update(items)
        }

        fun loadChannel(
            channel: SkuRecordConfig.Channel,
            adapter: RecyclerViewAdapterBase<IndexedItem<Any>, BaseItemView>
        ) {
            // channel.api is what the request sends as the channel type.
            val channelType = channel.api
            val disposable = ShopSkuApi.getTradeRecordList(
                "detail",
                channelType, tradeParam?.primaryText, "", tradeParam?.secondaryText,
                channel.params, "", ""
            ).subscribe({
                // The list is capped at five rows. For example, 8 records show only the first 5
                // with no tip. 3 records show 3 rows plus the lessTip row, 4 rows in all.
                if (!it.items.isNullOrEmpty()) {
                    val items = ArrayList<IndexedItem<Any>>()
                    items.addAll(it.items.subList(0, min(5, it.items.size)))
                    if (items.size < 5) {
                        items.add(IndexedItem(4, channel.lessTip))
                    }
                    adapter.update(items)
                } else {
                    showEmptyTip(channel, adapter)
                }
            }, {
                // A failed request shows the same tip as an empty result.
                showEmptyTip(channel, adapter)
                it.printStackTrace()
            })
            // Tracked so that a rebind or a detach cancels a response still in flight.
            mCompositeDisposable.add(disposable)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initBinding()
    }

    /**
     * Runs only when dataChanged is set. It cancels pending requests and requests a fresh config.
     * If a config is already held from an earlier bind, the pager is rebuilt at once from the old
     * channels while the new config loads.
     */
    override fun bindData() {
        val indexedItem = data
        if (indexedItem != null
            && indexedItem.item != null && context != null
            && dataChanged
        ) {
            val param = indexedItem.item as ShopLabel
            tradeParam = param
            tradeParam?.let {
                mCompositeDisposable.clear()
                requestsCleared = false
                loadTradeConfig(it)
                skuRecordConfig?.let {
                    bindPager()
                }
            }
        }
    }

    private fun initBinding() {
        binding = DetailTradeInfoBinding.inflate(LayoutInflater.from(context), this, true)
        binding.indicator.setIndicatorHeight(46)
        binding.indicator.setOnTabClickListener { positon ->
            currentIndex = positon
            binding.viewPager.setCurrentItem(positon, true)
        }

        binding.viewPager.addOnPageChangeListener(pagerListener)
        // Five rows of 40dp, matching the five-record cap in loadChannel.
        binding.viewPager.layoutParams.height =
            ScreenUtils.dp2px(40F) * 5
        binding.viewPager.adapter = pagerAdapter

        binding.goLoginText.setOnClickListener {
            VisitorUtils.toLogin()
        }

        binding.loginArrow.setOnClickListener {
            VisitorUtils.toLogin()
        }
    }

    /**
     * The pager is bound from here only on the first response, and only for a logged-in user.
     * Later loads rely on bindData or onAttachedToWindow to call bindPager, while bindConfig runs
     * on every response.
     */
    private fun loadTradeConfig(param: ShopLabel) {
        val disposable = ShopSkuApi.getTradeRecordConfig(
            param.primaryText,
            null,
            param.secondaryText,
            null,
            null
        )
            .compose(RxHelper.singleTransformer())
            .subscribe { it: SkuRecordConfig ->
                val isFirstLoad = skuRecordConfig == null
                this.skuRecordConfig = it

                if (UserManager.isLoggedIn() && isFirstLoad) {
                    bindPager()
                }
                bindConfig(param, it)
            }
        mCompositeDisposable.add(disposable)
    }

    /**
     * Set by onDetachedFromWindow so that onAttachedToWindow knows the requests were cancelled and
     * must be repeated.
     */
    private var requestsCleared = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (requestsCleared) {
            requestsCleared = false
            tradeParam?.let {
                loadTradeConfig(it)
                skuRecordConfig?.let {
                    bindPager()
                }
            }
        }
    }

    /**
     * Cancels every pending request before detaching, so no response updates a detached view.
     */
    override fun onDetachedFromWindow() {
        mCompositeDisposable.clear()
        requestsCleared = true
        super.onDetachedFromWindow()
    }

    private fun bindConfig(param: ShopLabel, config: SkuRecordConfig) {
        config.tabTitle?.let {
            binding.titleText.text = it
        }
        // Hidden data shows only the login guide; the pager area and the view-all link are hidden.
        if (config.hideData) {
            binding.guideLoginLayout.visibility = VISIBLE
            binding.vpContentLayout.visibility = GONE
            binding.viewAllLayout.visibility = GONE
            updateTradeVisibility(param)
        } else {
            binding.guideLoginLayout.visibility = GONE
            binding.vpContentLayout.visibility = VISIBLE
            bindChannelTitles()
            bindViewAll()
            bindEmptyTip(param)
            val dataApiIndex = config.dataApiIndex
            // setCurrentItem is posted so it runs after the current UI work, giving the pager time
            // to receive its new pages first.
            currentIndex = if (currentIndex != -1) currentIndex else dataApiIndex
            binding.viewPager.post {
                binding.viewPager.setCurrentItem(currentIndex, false)
            }
        }
    }

    /**
     * Each title is the channel text, optionally followed by a newline and a count. For text "A"
     * and num "12", the result is "A\n12": "A" gets 14sp plus the custom span, and "\n12" (indices
     * 1 to 4) gets 10sp.
     */
    private fun bindChannelTitles() {
        skuRecordConfig?.apiList?.let { apiList ->
            titleList.clear()
            apiList.forEach { chanel ->
                val text = chanel.text
                // With an empty num the title is one line, and the 10sp span covers an empty
                // range.
                val num = if (TextUtils.isEmpty(chanel.num)) {
                    ""
                } else {
                    "\n${chanel.num}"
                }
                val result = "$text$num"
                val ss = SpannableString(result).apply {
                    setSpan(
                        AbsoluteSizeSpan(ScreenUtils.sp2px(14f)),
                        0,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        CustomTypefaceSpan2(
                            null,
                            true, null
                        ),
                        0,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(ScreenUtils.sp2px(10f)),
                        text.length,
                        text.length + num.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                titleList.add(ss)
            }
            // The tabs get the screen width less 32, converted by SizeConverter.
            binding.indicator.setTabsWithStyle(
                ScreenUtils.getScreenWidthPx() - SizeConverter.toPxWidthI(32),
                ArrayList<CharSequence>(titleList),
                true
            )
        }
    }

    /**
     * expanded shows the top line and bottom space, and hides the bottom line. selectable controls
     * only the top space.
     */
    private fun updateTradeVisibility(param: ShopLabel) {
        binding.topLine.visibility = if (param.expanded) VISIBLE else GONE
        binding.bottomSpace.visibility = if (param.expanded) VISIBLE else GONE
        binding.bottomLine.visibility = if (!param.expanded) VISIBLE else GONE
        binding.topSpace.visibility = if (param.selectable) VISIBLE else GONE
    }

    private fun bindPager() {
        try {
            // The limit equals the channel count, so every page stays alive; with no apiList it
            // falls back to 1.
            binding.viewPager.offscreenPageLimit = skuRecordConfig?.apiList?.size ?: 1
            pagerAdapter.updateChannels(skuRecordConfig?.apiList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no tradeRecord, viewAllLayout keeps whatever visibility it already had.
     */
    private fun bindViewAll() {
        skuRecordConfig?.tradeRecord?.let { tradeRecord ->
            if (!tradeRecord.isShow) {
                binding.viewAllLayout.visibility = GONE
            } else {
                binding.viewAllLayout.visibility = VISIBLE
                binding.viewAllText.text = tradeRecord.title
                val clickUrl = tradeRecord.linkUrl
                binding.viewAllLayout.setOnClickListener {
                    clickViewAll(clickUrl)
                }
            }
        }
    }

    private fun bindEmptyTip(param: ShopLabel) {
        // A non-empty config emptyTip replaces the pager and also hides the view-all link.
        if (TextUtils.isEmpty(skuRecordConfig?.emptyTip)) {
            binding.emptyTipText.visibility = GONE
            binding.viewPager.visibility = VISIBLE
        } else {
            binding.emptyTipText.text = skuRecordConfig?.emptyTip
            binding.emptyTipText.visibility = VISIBLE
            binding.viewPager.visibility = GONE
            binding.viewAllLayout.visibility = GONE
        }
        updateTradeVisibility(param)
    }

    @CheckLogin(desc = "DetailTradeInfoView.clickViewAll")
    private fun clickViewAll(clickUrl: String?) {
        // Returns without doing anything when the login check fails.
        if (!LoginChecker.check()) {
            return
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            NiceLogAgent.onXLogEvent("clickTradeAll", null)
            var type = ""
            skuRecordConfig?.apiList?.let { apiList ->
                val channel = apiList[binding.viewPager.currentItem]
                type = channel?.type ?: ""
            }
            // replace rewrites every "?". For example, "path?a=1" becomes "path?type=T&a=1" and
            // then "path?size_id=S&type=T&a=1". A URL with no "?" is opened unchanged.
            var url = clickUrl?.replace("?", "?type=$type&")
            url = url?.replace("?", "?size_id=${tradeParam?.secondaryText}&")
            Router.openUrl(url, context)
        }
    }

    companion object {
        const val TAG = "DetailTradeInfoView"
    }
}

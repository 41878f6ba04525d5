/*
 * Shows a trading tab made of a header (title, banner carousel, channel grid and a floating sell
 * button) above a cursor-paged list inside a pull-to-refresh layout. onViewCreated sets up every
 * view and then starts loadHead and loadList. Pull-to-refresh repeats both calls, while pull-up
 * and the scroll listener call loadMore, which passes the saved cursor to loadList. The header
 * response goes through bindHead to updateBanners, updateChannelGrid and updateFloatView. The
 * loading and hasMore fields are shared by loadList and the scroll listener, so only one list
 * request runs at a time and paging stops once a response has no next key or no items.
 */
package com.quaronia.main.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import args.SizeConverter
import args.setSingleClick
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.FragmentTabTradingBinding
import com.quaronia.main.fragments.FragmentStateListener
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.main.adapter.MainBannerAdapter
import com.quaronia.main.main.adapter.TradingListAdapter
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.view.CardFloatView
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.shop.enumerable.TradingListData
import com.quaronia.main.shop.enumerable.art.TradingHead
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.loadmore.LoadMoreScrollListener
import com.quaronia.main.shop.views.SimpleNoResultView
import com.quaronia.main.shop.views.SimpleNoResultView_
import com.quaronia.utils.Log
import com.quaronia.utils.storage.LocalDataPrvdr
import com.zhpan.bannerview.BannerViewPager
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 交易Tab
 */
class TradingTabFragment :
    KtBaseVBFragment<FragmentTabTradingBinding>(R.layout.fragment_tab_trading), FragmentStateListener, Reloadable {

    companion object {
        private const val TAG = "TrendTabFragmentV1"

        @JvmStatic
        fun newInstance(): TradingTabFragment {
            // The fragment takes no arguments, so the Bundle stays empty.
            val args = Bundle()
            val fragment = TradingTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until onViewCreated assigns it, so the banner code uses safe calls and does
     * nothing if it runs earlier.
     */
    private var bannerView: BannerViewPager<SkuDiscoverHeaderData.Card>? = null
    private var emptyView: SimpleNoResultView? = null

    private val bannerAdapter = MainBannerAdapter()

    private val listAdapter = TradingListAdapter()

    /**
     * Starts at 0 so the first setProportion call, with any positive ratio, always applies a
     * height.
     */
    private var proportion = 0f //banner 比例

    /**
     * Next-page key from the last response that reported more data. It is left unchanged when a
     * response ends paging.
     */
    private var cursor: String? = ""

    private var tradingHead: TradingHead? = null

    /**
     * Set while a list request is in flight. loadList drops overlapping calls, and the scroll
     * listener reads it to avoid triggering again.
     */
    private var loading = false

    /**
     * Recomputed on every successful list response; the scroll listener treats false as the last
     * page.
     */
    private var hasMore = false

    override fun createBinding(view: View): FragmentTabTradingBinding {
        return FragmentTabTradingBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial title read from local storage; bindHead replaces it with navTitle when the head
        // response carries a config.
        binding.tvTitle.text = LocalDataPrvdr.get("key_art_poka_name")

        // Pushes the header down by the status bar height, so it is not drawn under the status
        // bar.
        binding.llHeader.layoutParams = (binding.llHeader.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = BarUtils.getStatusBarHeight()
        }

        binding.channelGridView.setSmallSizeStyle(true)

        bannerView = binding.bannerView as BannerViewPager<SkuDiscoverHeaderData.Card>
        bannerView?.run {
            setAdapter(bannerAdapter)
            setInterval(3000)
            setScrollDuration(600)
            setLifecycleRegistry(lifecycle)
            setIndicatorHeight(SizeConverter.toPxWidthI(4))
            setIndicatorStyle(4)
            setIndicatorSlideMode(4)
            setIndicatorSliderColor(
                ContextCompat.getColor(view.context, R.color.white_alpha_50),
                ContextCompat.getColor(view.context, R.color.white)
            )
            setIndicatorSliderWidth(
                SizeConverter.toPxWidthI(4),
                SizeConverter.toPxWidthI(8)
            )
            setIndicatorSliderGap(SizeConverter.toPxWidthI(4))
            setIndicatorMargin(0, 0, 0, SizeConverter.toPxWidthI(5))
            create()
        }

        // Applies the default ratio before any banner data arrives, so the carousel height is set
        // from the start.
        setProportion()

        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        // Lets a pull-up trigger load-more even when the list is too short to fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadHead()
                loadList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })

        // Built once and only attached to the adapter when a first page comes back empty.
        emptyView = SimpleNoResultView_.build(view.context, "暂无数据").apply {
            setEmptyTxt("暂无数据")
        }
        // Load-more stays off until a first page reports more data (see the refresh branch in
        // loadList).
        binding.refreshLayout.setEnableLoadMore(false)

        listAdapter.setOnItemClickListener { adapter, v, position ->
            (listAdapter.getItem(position) as TradingListData.TradingItem).target.let {
                Router.openUrl(it, context)
            }
        }

        val layoutManager = LinearLayoutManager(context)

        binding.recyclerView.let {
            it.layoutManager = layoutManager
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every item, the last one included, gets the same converted 8-unit gap below
                    // it.
                    outRect.bottom = SizeConverter.toPxWidthI(8)
                }
            })
            // Disables RecyclerView item animations.
            it.itemAnimator = null
            it.adapter = listAdapter
        }

        // The overrides hand this listener the fragment's loading and hasMore state, so its
        // loadMore callback stops firing while a request runs or after the last page.
        val scrollListener = object : LoadMoreScrollListener(layoutManager, 7, { loadMore() }) {
            override fun isLoading(): Boolean {
                return loading
            }

            override fun isLastPage(): Boolean {
                return !hasMore
            }
        }
        // Removes any listener already attached, so only one scroll listener can call loadMore.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(scrollListener)

        // Posting defers the float layout until the root view has been measured, so its width and
        // height are not still zero.
        scheduleFloatLayout()

        loadHead()
        loadList()
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        // Passes the saved cursor, which sends loadList into its append branch; refresh calls
        // loadList with the default empty cursor instead.
        loadList(cursor)
    }

    private fun loadHead() {
        // Bound to the fragment lifecycle; only success is handled, so a failed head request
        // leaves the header as it was.
        ShopRepository.getInstance().tradingHead
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<TradingHead>() {
                override fun onSuccess(data: TradingHead) {
                    bindHead(data)
                }
            })
    }

    /**
     * Inside this method, cursor means the parameter: null or empty requests the first page and
     * replaces the list, and any other value appends. The field is reached through
     * this@TradingTabFragment.
     */
    private fun loadList(cursor: String? = "") {
        if (loading) {
            return
        }
        loading = true

        ShopRepository.getInstance().getTradingList(cursor ?: "")
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<TradingListData>() {
                override fun onSuccess(data: TradingListData) {
                    val nextKey = data.nextKey
                    val list = data.list
                    // For example, a response with a non-empty nextKey and ten items sets hasMore
                    // to true and stores nextKey as the new cursor. An empty nextKey or an empty
                    // list ends paging and keeps the old cursor.
                    val hasNoMore = (nextKey == null || nextKey.isEmpty() || list == null || list.isEmpty())
                    hasMore = !hasNoMore
                    if (!hasNoMore) {
                        this@TradingTabFragment.cursor = data.nextKey
                    }
                    if (cursor.isNullOrEmpty()) {
                        if (list.isNullOrEmpty()) {
                            // Attaches the empty view only once, and only if it was built.
                            if (!listAdapter.hasEmptyView() && emptyView != null) {
                                listAdapter.setEmptyView(emptyView!!)
                            }
                            listAdapter.setList(emptyList())
                        } else {
                            listAdapter.setList(list)
                        }
                        // Refresh branch: load-more is turned on only when another page exists,
                        // and the no-more-data footer state is reset or set to match.
                        binding.refreshLayout.setEnableLoadMore(!hasNoMore)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.setNoMoreData(hasNoMore)
                    } else {
                        if (!list.isNullOrEmpty()) {
                            listAdapter.addData(list)
                        }
                        // Append branch: the footer reports no more data when this page ended
                        // paging.
                        if (hasNoMore) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    loading = false
                }

                override fun onFailed(e: ApiException) {
                    // Clears the guard so the next pull can retry. The parameter cursor tells
                    // whether a refresh or a load-more indicator has to be stopped as failed.
                    loading = false
                    if (cursor.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    private fun setProportion(p: Float = 3.02f) {
        // Ignores ratios that are not positive and ratios equal to the current one, so repeated
        // head responses do not relayout the banner.
        if (p <= 0 || p == proportion) {
            Log.i(TAG, "proportion : $p")
            return
        }
        Log.i(TAG, "set proportion : $p")
        proportion = p
        val layoutParams = bannerView?.layoutParams ?: return
        // Height is the screen width minus two converted 16-unit margins, divided by the ratio.
        // For instance, with a 1080 px width and 48 px margins, (1080 − 96) / 3.02 ≈ 325.8, which
        // truncates to 325.
        layoutParams.height =
            ((ScreenUtils.getAppScreenWidth() - SizeConverter.toPxWidthI(16) * 2) / proportion).toInt()
        bannerView?.layoutParams = layoutParams
    }

    private fun scheduleFloatLayout() {
        binding.root.post {
            layoutFloatView()
        }
    }

    private fun layoutFloatView() {
        val rootWidth = binding.root.width
        val rootHeight = binding.root.height
        // Float area is inset from the top by the converted 48 units plus the status bar, and from
        // the bottom by 16 units when logged in or 73 when not.
        val top = SizeConverter.toPxWidthI(48) + BarUtils.getStatusBarHeight()
        val bottom = SizeConverter.toPxWidthI(if (UserManager.isLoggedIn()) 16 else 73)

        val floatWidth = SizeConverter.toPxWidthI(68)
        val floatHeight = floatWidth
        val floatPadding = Rect(
            SizeConverter.toPxWidthI(8),
            top,
            SizeConverter.toPxWidthI(8),
            bottom
        )
        val layoutInfo = CardFloatView.LayoutInfo()
        layoutInfo.width = floatWidth
        layoutInfo.height = floatHeight
        layoutInfo.parentWidth = rootWidth
        layoutInfo.parentHeight = rootHeight
        layoutInfo.padding.set(floatPadding)
        binding.floatView.setData(layoutInfo)

        val params = (binding.floatView.layoutParams as RelativeLayout.LayoutParams)
        // Places the button in the bottom-right corner inside the padding. For example, a root
        // 1080 px wide, right padding 24 and width 204 give leftMargin 852.
        params.leftMargin = rootWidth - floatPadding.right - floatWidth
        params.topMargin = rootHeight - floatPadding.bottom - floatHeight
        binding.floatView.layoutParams = params
    }

    private fun updateBanners(banners: List<SkuDiscoverHeaderData.Card>?) {
        // No banners hides the carousel and stops its auto-scroll.
        if (banners.isNullOrEmpty()) {
            bannerView?.stopLoop()
            bannerView?.visibility = View.GONE
            return
        }

        // The first banner's ratio sets the carousel height for the whole list.
        setProportion(banners[0].proportion)

        bannerView?.visibility = View.VISIBLE

        val banners2 = bannerView?.data

        if (banners2.isNullOrEmpty()) {
            bannerView?.refreshData(banners)
            return
        }

        // Compares item by item with equals, so refreshData is only called when the banner content
        // has changed.
        var same = false
        if (banners2.size == banners.size) {
            same = true
            for (index in banners2.indices) {
                if (banners2[index] != banners[index]) {
                    same = false
                    break
                }
            }
        }

        Log.i(TAG, "same : $same")

        if (same) {
            return
        }

        bannerView?.refreshData(banners)
    }

    private fun updateChannelGrid(head: TradingHead) {
        if (head.channelList.isNullOrEmpty()) {
            binding.channelGridView.visibility = View.GONE
        } else {
            binding.channelGridView.visibility = View.VISIBLE
            binding.channelGridView.setCategories(head.channelList)
        }

        // The grid gets a converted 16-unit top gap only when banners sit above it.
        if (head.bannerList.isNullOrEmpty()) {
            binding.channelGridView.setPadding(0, 0, 0, 0)
        } else {
            binding.channelGridView.setPadding(0, SizeConverter.toPxWidthI(16), 0, 0)
        }
    }

    private fun updateFloatView(head: TradingHead) {
        val sellCardTag = head.sellCardTag
        if (sellCardTag == null || sellCardTag.img.isNullOrEmpty()) {
            binding.floatView.visibility = View.GONE

        } else {
            binding.floatView.setUri(sellCardTag.img)
            // Login state is checked at click time: logged-in users open linkUrl, and visitors are
            // sent to login.
            binding.floatView.setSingleClick {
                if (UserManager.isLoggedIn()) {
                    Router.openUrl(sellCardTag.linkUrl, context)
                } else {
                    VisitorUtils.toLogin()
                }
            }
            binding.floatView.visibility = View.VISIBLE
        }
    }

    private fun bindHead(head: TradingHead) {
        this.tradingHead = head

        val config = head.tradingConfig
        // Without a config the centred title block is hidden, and the title keeps whatever text it
        // already had.
        if (config == null) {
            binding.llTitleCenter.visibility = View.GONE
        } else {
            binding.tvTitle.text = config.navTitle
            binding.llTitleCenter.visibility = View.VISIBLE
            binding.tvTitleTrading.text = config.tradingTitle
            binding.ivLogoTrading.setImageURI(config.tradingIcon)
        }

        updateBanners(head.bannerList)
        updateChannelGrid(head)
        updateFloatView(head)
    }

    override fun reload() {
        // Expands the app bar, then autoRefresh runs the refresh listener, which reloads both the
        // head and the list.
        binding.appBarLayout.setExpanded(true)
        binding.refreshLayout.autoRefresh()
    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    override fun isBusy(): Boolean {
        return false
    }

    override fun onDataReady() {

    }

    override fun onResume() {
        super.onResume()
        // Rebuilds only the float padding, because the bottom inset depends on login state that
        // may have changed while paused. The margins set in layoutFloatView are not recomputed
        // here.
        val top = SizeConverter.toPxWidthI(48) + BarUtils.getStatusBarHeight()
        val bottom = SizeConverter.toPxWidthI(if (UserManager.isLoggedIn()) 16 else 73)
        binding.floatView.setPadding(
            Rect(
                SizeConverter.toPxWidthI(8),
                top,
                SizeConverter.toPxWidthI(8),
                bottom
            )
        )
    }
}

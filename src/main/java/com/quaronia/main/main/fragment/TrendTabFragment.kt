/*
 * Shows a trend tab with a banner, a channel grid, a row of category tabs whose pages are
 * SkuListFragment lists, a row of sub tabs, and a floating card, all filled from one ArtHome
 * response. loadHome picks the repository call by the isPokaTab flag, and bindHome sends the
 * result to the banner, grid, tab and float card updaters in turn. The category tabs and their
 * pages are built only once, on the first response that has tabs. Later pull-to-refresh calls
 * reload the header data and refresh only the visible page. selectedTab and categoryId follow the
 * ViewPager so that load events from other pages are ignored.
 */
package com.quaronia.main.main.fragment

import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.FragmentTabTrendBinding
import com.quaronia.main.fragments.FragmentStateListener
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.main.adapter.MainBannerAdapter
import com.quaronia.main.main.adapter.TrendSubTabAdapter
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.view.CardFloatView
import com.quaronia.main.shop.discover.SkuListFragment
import com.quaronia.main.shop.discover.adapter.SkuListVpAdapter
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.shop.enumerable.art.ArtHome
import com.quaronia.main.shop.enumerable.art.TrendSubTab
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.search.ShopSkuSearchActivity_
import com.quaronia.utils.Log
import com.zhpan.bannerview.BannerViewPager
import args.SizeConverter
import args.setSingleClick
import listener.OnListLoadListener

/**
 * Both the ViewPager pages and the TabLayout tabs are indexed the same way as the tabs and
 * fragments lists, so any position taken from one is used directly on the others.
 */
class TrendTabFragment : KtBaseVBFragment<FragmentTabTrendBinding>(R.layout.fragment_tab_trend), FragmentStateListener, Reloadable {

    companion object {
        private const val LOG_TAG = "TrendTabFragmentV1"

        @JvmStatic
        fun newInstance(isPokaTab: Boolean): TrendTabFragment = TrendTabFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isPokaTab", isPokaTab)
            }
        }
    }

    /**
     * Chooses between getArtHome and getArtHomeList in loadHome, and is passed on to every
     * SkuListFragment created in updateTabs.
     */
    private var isPokaTab = false
    /**
     * Holds the last banner width-to-height ratio that was applied, with 0 meaning none yet;
     * setBannerProportion compares against it to skip repeat work.
     */
    private var proportion = 0f
    private lateinit var bannerView: BannerViewPager<SkuDiscoverHeaderData.Card>

    private val bannerAdapter = MainBannerAdapter()
    private var skuListAdapter: SkuListVpAdapter? = null
    /**
     * Holds one page per entry in tabs, in the same order; it is filled only in updateTabs when
     * the tab layout has no tabs yet.
     */
    private val fragments = arrayListOf<SkuListFragment>()
    private val tabs = arrayListOf<ArtHome.TabData>()
    private val subTabAdapter = TrendSubTabAdapter()

    /**
     * Keeps the latest response so the tab and sub tab listeners can read each tab's search word
     * and sub tabs after bindHome returns.
     */
    private var artHome: ArtHome? = null
    /**
     * Updated by onPageSelected and reset to 0 when tabs are built; getCurrentFragment and
     * createTabView both index by it.
     */
    private var selectedTab = 0
    /**
     * The subCategoryId of the visible page; loadListener matches incoming load events against it.
     */
    private var categoryId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPokaTab = it.getBoolean("isPokaTab")
        }
    }

    /**
     * Runs on every resume because the bottom inset depends on login state, which may have changed
     * while the fragment was hidden: 16 units when logged in, 73 when not. The values match the
     * ones layoutFloatView uses.
     */
    override fun onResume() {
        super.onResume()
        val margin = SizeConverter.toPxWidthI(48) + BarUtils.getStatusBarHeight()
        val bottom = SizeConverter.toPxWidthI(if(UserManager.isLoggedIn()) 16 else 73)
        val rect = Rect(SizeConverter.toPxWidthI(8), margin, SizeConverter.toPxWidthI(8), bottom)
        binding.floatView.setPadding(rect)
    }

    /**
     * Wires the header, banner, sub tab row, tab listener, pager and refresh layout, then starts
     * the first load and positions the float view once the root has been laid out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerLayoutParams = binding.llHeader.layoutParams as RelativeLayout.LayoutParams
        // The same BarUtils.getStatusBarHeight() offset is added to the float view's top padding.
        headerLayoutParams.topMargin = BarUtils.getStatusBarHeight()
        binding.llHeader.layoutParams = headerLayoutParams

        binding.flSearch.setSingleClick {
            ShopSkuSearchActivity_.intent(activity).start()
            activity?.overridePendingTransition(R.anim.fadein_50, R.anim.hold_50)
        }
        binding.channelGridView.setSmallSizeStyle(true)
        bannerView = binding.bannerView as BannerViewPager<SkuDiscoverHeaderData.Card>
        bannerView.setAdapter(bannerAdapter)
            .setInterval(3000)
            .setScrollDuration(600)
            .registerLifecycleObserver(lifecycle)
            .setIndicatorHeight(SizeConverter.toPxWidthI(4))
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(4)
            .setIndicatorSliderColor(
                ContextCompat.getColor(view.context, R.color.white_alpha_50),
                ContextCompat.getColor(view.context, R.color.white)
            )
            .setIndicatorSliderWidth(SizeConverter.toPxWidthI(4), SizeConverter.toPxWidthI(8))
            .setIndicatorSliderGap(SizeConverter.toPxWidthI(4))
            .setIndicatorMargin(0, 0, 0, SizeConverter.toPxWidthI(5))
            .create()
        // The fragment keeps this field when its view is recreated, but bannerView is a new view.
        // Resetting it makes sure the next setBannerProportion call sets the height instead of
        // stopping on the equality check.
        proportion = 0f
        setBannerProportion()
        binding.categoryRv.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryRv.itemAnimator?.changeDuration = 0
        // Puts a 12-unit gap to the left of every sub tab except the first. Position 0 gets no
        // gap, and so does a view with no adapter position (-1).
        binding.categoryRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = SizeConverter.toPxWidthI(12)
                } else {
                    outRect.left = 0
                }
            }
        })
        binding.categoryRv.adapter = subTabAdapter
        // Tapping the already checked sub tab does nothing. Otherwise only the rows whose checked
        // state changes are redrawn, the choice is written back into the current tab's data in
        // artHome, and the visible page reloads with the new artId.
        subTabAdapter.setOnItemClickListener { _, _, position ->
            val select = subTabAdapter.getItem(position)
            if (select.checked) {
                return@setOnItemClickListener
            }
            for ((index, item) in subTabAdapter.data.withIndex()) {
                if (index == position) {
                    item.checked = true
                    subTabAdapter.notifyItemChanged(index)
                } else if (item.checked) {
                    item.checked = false
                    subTabAdapter.notifyItemChanged(index)
                }
            }
            // Writing the choice into artHome means that when this tab is selected again,
            // setupSubTabs finds this sub tab checked and restores it instead of falling back to
            // the first one.
            artHome?.tabList?.getOrNull(binding.viewPager.currentItem)?.let {
                it.subTab?.forEach { item -> item.checked = select.subTabId == item.subTabId }
            }
            getCurrentFragment()?.let {
                it.artId = select.subTabId
                it.refresh()
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) = updateTabColor(tab, false)

            override fun onTabReselected(tab: TabLayout.Tab) {}

            // Shows the tab's searchWord as the search box hint, or the default hint when it is
            // null or empty, and rebuilds the sub tab row for the tab. Any exception from reading
            // the tab data is caught and printed so that the text color update below still runs.
            override fun onTabSelected(tab: TabLayout.Tab) {
                artHome?.let {
                    try {
                        if (it.tabList[tab.position].searchWord.isNullOrEmpty()) {
                            binding.tvSearch.text = getString(R.string.search_product_hint)
                        } else {
                            binding.tvSearch.text = it.tabList[tab.position].searchWord
                        }
                        setupSubTabs(it.tabList?.getOrNull(tab.position)?.subTab)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
                updateTabColor(tab, true)
            }
        })
        skuListAdapter = SkuListVpAdapter(childFragmentManager)
        binding.viewPager.adapter = skuListAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Depends on tabs having the same order and size as the pager pages, which updateTabs
            // ensures by filling both from the same list.
            override fun onPageSelected(position: Int) {
                selectedTab = position
                categoryId = tabs[position].subCategoryId
            }
        })

        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // loadHome always runs, so banner, grid and float card data are refreshed even when no
        // page refresh starts.
        binding.refreshLayout.setOnRefreshListener {
            loadHome()
            // With no tabs yet, or while the current page is still loading, no page refresh starts
            // and it.finishRefresh() is called at once. Otherwise only the visible SkuListFragment refreshes.
            if (isTabListEmpty()) {
                it.finishRefresh()
            } else {
                getCurrentFragment()?.let { fragment ->
                    if (fragment.isLoading()) {
                        it.finishRefresh()
                    } else {
                        fragment.refresh()
                    }
                }
            }
        }
        // Only pull-to-refresh is used here; loading more is left to the page fragments.
        binding.refreshLayout.setEnableLoadMore(false)
        loadHome()
        postLayoutFloatView()
    }

    /**
     * Expands the app bar so the pull header can be seen, then starts a refresh, which runs the
     * refresh listener above.
     */
    override fun reload() {
        binding.appBarLayout.setExpanded(true)
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Shared by every page. Only the page whose category equals categoryId may end the
     * pull-to-refresh, so a background page that finishes loading cannot end the visible page's
     * refresh early. isRefresh is passed straight to finishRefresh.
     */
    private val loadListener = object : OnListLoadListener {
        override fun onLoadStateChanged(category: String, isRefresh: Boolean, hasMore: Boolean) {
            if (category == categoryId) {
                binding.refreshLayout.finishRefresh(isRefresh);
            }
        }
    }

    /**
     * The tab is as wide as its measured title plus tabWidth. For example, a title measuring 90 px
     * with a tabWidth of 120 gives a 210 px tab. Its starting color depends on whether index is
     * selectedTab.
     */
    private fun createTabView(data: ArtHome.TabData, index: Int, tabWidth: Int): View {
        val view = View.inflate(requireContext(), R.layout.view_trend_tab, null)
        val tv = view.findViewById<TextView>(R.id.tv_tab_txt)!!
        tv.textSize = 15f
        tv.text = data.title
        tv.setTextColor(
            ContextCompat.getColor(
                requireContext(), if (selectedTab == index) R.color.main_color else R.color.secondary_color_02
            )
        )
        val textWidth = tv.paint.measureText(data.title)
        view.layoutParams = LinearLayout.LayoutParams((textWidth + tabWidth).toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
        return view
    }

    /**
     * setupWithViewPager creates one tab per pager page, so the loop at the end assumes tabs has
     * one entry for each page. The list must not be empty, since the free width is divided by
     * tabs.size.
     */
    private fun setupTabs(tabs: List<ArtHome.TabData>) {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val paint = Paint()
        paint.textSize = SizeConverter.toPxSizeI(15).toFloat()
        var tabMargin = SizeConverter.toPxWidthI(24)
        var widthSum = 0
        var textWidthSum = 0
        for (tabData in tabs) {
            val width = paint.measureText(tabData.title).toInt()
            textWidthSum += width
            widthSum += width + tabMargin
        }
        val layoutParams = binding.tabLayout.layoutParams as AppBarLayout.LayoutParams
        // widthSum assumes 24 px-units of spacing per tab. If that overflows the ScreenUtils.getScreenWidth() value,
        // the spacing stays and 4-unit side margins are used. Otherwise margins drop to 0 and the
        // leftover width is split.
        if (widthSum > ScreenUtils.getScreenWidth()) {
            layoutParams.leftMargin = SizeConverter.toPxWidthI(4)
            layoutParams.rightMargin = SizeConverter.toPxWidthI(4)
        } else {
            layoutParams.leftMargin = SizeConverter.toPxWidthI(0)
            layoutParams.rightMargin = SizeConverter.toPxWidthI(0)
            // spread the free width evenly over the tabs
            tabMargin = (ScreenUtils.getScreenWidth() - textWidthSum) / tabs.size
        }
        binding.tabLayout.layoutParams = layoutParams
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.customView = createTabView(tabs[i], i, tabMargin)
        }
    }

    /**
     * The subscription goes through RxHelper.bindLifecycle(this). When no tabs exist yet, both
     * outcomes end the refresh here, because no page exists whose loadListener could end it.
     */
    private fun loadHome() {
        val ob = if(isPokaTab) ShopRepository.getInstance().getArtHome() else ShopRepository.getInstance().getArtHomeList()
        ob.`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<ArtHome>() {
                override fun onSuccess(data: ArtHome) {
                    // This check runs before bindHome, so on the first successful load the tabs
                    // have not been built yet and the refresh is ended here.
                    if (isTabListEmpty()) {
                        binding.refreshLayout.finishRefresh()
                    }
                    bindHome(data)
                }

                override fun onFailed(e: ApiException) {
                    if (isTabListEmpty()) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
            })
    }

    /**
     * Returns null when the pages have not been built or selectedTab is out of range, and callers
     * then skip the page action.
     */
    private fun getCurrentFragment(): SkuListFragment? = fragments.getOrNull(selectedTab)

    /**
     * The tab count acts as the marker for whether updateTabs has already built the tabs and
     * pages.
     */
    private fun isTabListEmpty(): Boolean = binding.tabLayout.tabCount == 0

    // banner height follows its width-to-height proportion
    private fun setBannerProportion(proportion: Float = 3.02f) {
        // Returns early for a non-positive proportion, which would give a zero or negative height,
        // and for an unchanged one, so reloads do not reset layout params. Example: if ScreenUtils.getScreenWidth()
        // gives 1080 and toPxWidthI(16) gives 48, the content width is 984 and the default 3.02
        // gives a height of 325 (984 / 3.02 = 325.8, truncated).
        if (proportion <= 0 || this.proportion == proportion) {
            Log.i(LOG_TAG, "proportion : $proportion")
            return
        }
        Log.i(LOG_TAG, "set proportion : $proportion")
        this.proportion = proportion
        val layoutParams = bannerView.layoutParams
        val bannerContentWidth = ScreenUtils.getScreenWidth() - SizeConverter.toPxWidthI(16) * 2
        val height = (bannerContentWidth / proportion).toInt()
        layoutParams.height = height
        bannerView.layoutParams = layoutParams
    }

    /**
     * Posts the work so it runs after the root view has been laid out; before that, its width and
     * height would be 0.
     */
    private fun postLayoutFloatView() {
        binding.root.post { layoutFloatView() }
    }

    /**
     * Puts the float view in the bottom-right corner inside the padding and passes the same
     * geometry to CardFloatView.LayoutInfo. Example: a root of 1080 by 2000 px with 68-unit size =
     * 204 px, 8-unit margin = 24 px and a 48 px bottom when logged in gives a left margin of 1080
     * - 24 - 204 = 852 and a top margin of 2000 - 48 - 204 = 1748.
     */
    private fun layoutFloatView() {
        val containerWidth = binding.root.width
        val containerHeight = binding.root.height

        val top = SizeConverter.toPxWidthI(48) + BarUtils.getStatusBarHeight()
        val bottom = SizeConverter.toPxWidthI(if(UserManager.isLoggedIn()) 16 else 73)
        val size = SizeConverter.toPxWidthI(68)
        val margin = SizeConverter.toPxWidthI(8)
        val padding = Rect(
            margin,
            top,
            margin,
            bottom,
        )

        val layoutInfo = CardFloatView.LayoutInfo()
        layoutInfo.width = size
        layoutInfo.height = size
        layoutInfo.parentWidth = containerWidth
        layoutInfo.parentHeight = containerHeight
        layoutInfo.padding.set(padding)
        binding.floatView.setData(layoutInfo)

        val lp = binding.floatView.layoutParams as RelativeLayout.LayoutParams
        lp.leftMargin = containerWidth - padding.right - size
        lp.topMargin = containerHeight - padding.bottom - size
        binding.floatView.layoutParams = lp
    }

    /**
     * Hides the sub tab row when there are no sub tabs. Otherwise it makes sure exactly one is
     * checked at the start, chooses the row width, loads the list into the adapter, and scrolls to
     * the checked item.
     */
    private fun setupSubTabs(subTabs: MutableList<TrendSubTab>?) {
        if (subTabs == null || subTabs.isEmpty()) {
            binding.flCategory.visibility = View.GONE
            return
        }
        var checkIndex = subTabs.indexOfFirst { it.checked }
        // When no sub tab is checked, the first one is marked checked in the list itself, so later
        // reads of the same data see that choice.
        if (checkIndex == -1) {
            checkIndex = 0
            subTabs[checkIndex].checked = true
        }
        binding.flCategory.visibility = View.VISIBLE
        val windowWidth = ScreenUtils.getScreenWidth()
        val paint = Paint()
        paint.textSize = SizeConverter.toPxSizeI(12).toFloat()
        var itemWidthSum = 0
        for (tab in subTabs) {
            itemWidthSum += (paint.measureText(tab.title) + SizeConverter.toPxWidthI(2) + SizeConverter.toPxWidthI(20) * 2).toInt()
        }
        val marginWidth = SizeConverter.toPxWidthI(12) * (subTabs.size - 1)
        val paddingWidth = SizeConverter.toPxWidthI(15) * 2
        // Each item counts its text at 12 plus 2 + 2×20 units. There are 12-unit gaps between
        // items (n - 1 of them) and 15 units of padding on each side. Reaching the ScreenUtils.getScreenWidth() value
        // makes the list fill the width and scroll; otherwise it wraps its content.
        if (itemWidthSum + marginWidth + paddingWidth >= windowWidth) {
            binding.categoryRv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.categoryRv.layoutParams = binding.categoryRv.layoutParams
        } else {
            binding.categoryRv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.categoryRv.layoutParams = binding.categoryRv.layoutParams
        }
        subTabAdapter.setNewInstance(subTabs)
        // Posted so the scroll happens after the adapter's new data has been laid out.
        binding.categoryRv.post { scrollToIndex(checkIndex) }
    }

    /**
     * When the layout manager is not a LinearLayoutManager, the cast gives null and nothing
     * scrolls.
     */
    private fun scrollToIndex(index: Int) {
        val manger = binding.categoryRv.getLayoutManager() as? LinearLayoutManager
        manger?.scrollToPosition(index)
    }

    /**
     * A null or empty list stops auto-scroll and hides the banner. Otherwise the height follows
     * the first card's proportion, and the data is replaced only when it differs. For example,
     * three old cards and three equal new cards keep the current page and loop, while three old
     * cards and four new ones cause a refresh.
     */
    private fun updateBanner(banner: List<SkuDiscoverHeaderData.Card>?) {
        if (banner == null || banner.isEmpty()) {
            bannerView.stopLoop()
            bannerView.visibility = View.GONE
        } else {
            setBannerProportion(banner[0].proportion)
            bannerView.visibility = View.VISIBLE
            val data = bannerView.getData()
            if (data == null || data.isEmpty()) {
                bannerView.refreshData(banner)
            } else {
                var same = if (data.size == banner.size) {
                    var same = true
                    for (i in data.indices) {
                        // Compares with equals, so whether an identical card list counts as
                        // unchanged depends on how Card defines equality.
                        if (data[i] != banner[i]) {
                            same = false
                        }
                    }
                    same
                } else {
                    false
                }
                Log.i(LOG_TAG, "same : $same")
                if (!same) {
                    bannerView.refreshData(banner)
                }
            }
        }
    }

    /**
     * Hides the grid when there are no channels. A 16-unit top gap is added only when a banner is
     * shown above the grid.
     */
    private fun updateChannelGrid(artHome: ArtHome) {
        val categories = artHome.channelList
        if (categories == null || categories.isEmpty()) {
            binding.channelGridView.visibility = View.GONE
        } else {
            binding.channelGridView.visibility = View.VISIBLE
            binding.channelGridView.setCategories(categories)
        }

        val bannerList = artHome.bannerList
        if (bannerList == null || bannerList.isEmpty()) {
            binding.channelGridView.setPadding(0, 0, 0, 0)
        } else {
            binding.channelGridView.setPadding(0, SizeConverter.toPxWidthI(16), 0, 0)
        }
    }

    /**
     * An empty tabList hides the tabs and pager and clears the page adapter. A non-empty one
     * builds tabs and pages only when none exist yet, so later responses do not rebuild them even
     * if their tabs differ.
     */
    private fun updateTabs(artHome: ArtHome) {
        val tabList = artHome.tabList
        if (tabList == null || tabList.isEmpty()) {
            tabs.clear()
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            skuListAdapter?.setFragments(emptyList())
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            if (isTabListEmpty()) {
                tabs.clear()
                fragments.clear()
                tabs.addAll(tabList)
                // Keeps every page alive, so switching tabs does not destroy lists that have
                // already loaded.
                binding.viewPager.setOffscreenPageLimit(tabs.size - 1);
                for (tab in tabs) {
                    val subTabs = tab.subTab ?: emptyList()
                    // Each page starts with its checked sub tab, or the first one when none is
                    // checked, or a null artId when the tab has no sub tabs.
                    val checkTab = subTabs.find { it.checked } ?: subTabs.getOrNull(0)
                    val fragment = SkuListFragment.newTrendInstance(tab.subCategoryId, isPokaTab)
                    fragment.artId = checkTab?.subTabId
                    fragment.setOnListLoadListener(loadListener)
                    fragments.add(fragment)
                }
                skuListAdapter?.setFragments(fragments)
                setupTabs(tabs)
                val first = tabs.getOrNull(0)
                setupSubTabs(first?.subTab)
                // Selection goes back to the first tab, which matches the tab the pager shows
                // right after setupTabs.
                categoryId = tabList[0].subCategoryId
                selectedTab = 0
            }
        }
    }

    /**
     * The float card is shown only when the response has a card with a non-empty image. Tapping it
     * opens linkUrl when logged in and starts the login flow otherwise.
     */
    private fun updateFloatCard(artHome: ArtHome) {
        val card = artHome.sellCardTag
        val img = card?.img
        if (card == null || img.isNullOrEmpty()) {
            binding.floatView.visibility = View.GONE
        } else {
            binding.floatView.setUri(img)
            binding.floatView.setSingleClick {
                if (UserManager.isLoggedIn()) {
                    Router.openUrl(card.linkUrl, context)
                } else {
                    VisitorUtils.toLogin()
                }
            }
            binding.floatView.visibility = View.VISIBLE
        }
    }

    /**
     * artHome is stored first because setting up tabs in updateTabs can call onTabSelected, which
     * reads this field for the search hint and sub tabs.
     */
    private fun bindHome(artHome: ArtHome) {
        this.artHome = artHome
        updateBanner(artHome.bannerList)
        updateChannelGrid(artHome)
        updateTabs(artHome)
        updateFloatCard(artHome)
    }

    /**
     * Recolors the title of a tab's custom view. Tabs without a custom view are skipped.
     */
    private fun updateTabColor(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.apply {
            findViewById<TextView>(R.id.tv_tab_txt)!!.setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (isSelected) R.color.main_color else R.color.secondary_color_02
                )
            )
        }
    }

    override fun createBinding(view: View): FragmentTabTrendBinding {
        return FragmentTabTrendBinding.bind(view)
    }

    /**
     * The FragmentStateListener callbacks do nothing here, and isBusy always reports false.
     */
    override fun onDataReady() {}
    override fun onShow() {}
    override fun onHide() {}
    override fun isBusy(): Boolean = false
}

/*
 * Shows one product channel as a two-column, pageable grid under a collapsible header that holds a
 * banner carousel, a category grid, a filter bar, a sort popup and a floating corner view. A full
 * refresh fetches the filter configuration, then the first page, and in parallel fetches the
 * header. Load-more sends the stored paging cursor. Checked filter items live in two widgets, the
 * filter bar and the sort item, and syncSelectedItems copies checked flags between them before
 * each reload. The loading flag, the cursor and the header/list-loaded flags are shared by the
 * request callbacks. Arguments from newInstance are read in onCreate, and onViewCreated wires
 * every view before it triggers the first refreshData.
 */
package com.quaronia.main.shop.card.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.filter.SkuFilterListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import args.setSingleClick
import args.toPxWidthI
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.FragmentCardChannelListBinding
import com.quaronia.main.fragments.FragmentStateListener
import com.quaronia.main.fragments.Reloadable
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.main.adapter.MainBannerAdapter
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.view.CardFloatView
import com.quaronia.main.shop.card.view.CardGuideView
import com.quaronia.main.shop.discover.adapter.SkuListAdapter
import com.quaronia.main.shop.discover.views.SkuDiscoverSortPopupView
import com.quaronia.main.shop.enumerable.CardListTabHead
import com.quaronia.main.shop.enumerable.SkuDetailItem
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.shop.enumerable.SkuFilterData
import com.quaronia.main.shop.enumerable.SkuFilterParam
import com.quaronia.main.shop.enumerable.art.SkuDetailListData
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.shop.provider.ShopSkuApi
import com.quaronia.main.shop.search.ShopSkuSearchActivity_
import com.quaronia.main.shop.views.SkuFilterView
import com.quaronia.main.shop.views.SkuSortItem
import com.quaronia.main.utils.StatusBarUtil
import com.quaronia.main.views.itemdecoration.GridItemDecoration
import com.quaronia.utils.Log
import com.quaronia.utils.storage.LocalDataPrvdr
import com.zhpan.bannerview.BannerViewPager
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.concurrent.TimeUnit

/**
 * Implements Reloadable so that reload can start a pull-to-refresh, and FragmentStateListener with
 * empty show, hide and data-ready hooks; isBusy reports and closes an open sort popup.
 */
class CardListFragment :
    KtBaseVBFragment<FragmentCardChannelListBinding>(R.layout.fragment_card_channel_list),
    FragmentStateListener,
    Reloadable {
    /**
     * Read from arguments in onCreate. When null, refreshData and loadChannelData return at once;
     * loadNextPage and loadTabHead dereference it with !! and depend on those guards.
     */
    private var channel: SkuDiscoverChannel.Channel? = null
    /**
     * Paging cursor from the last list response. A first page always overwrites it, even with
     * null; a later page updates it only while more data remains. onLoadMore passes it to
     * refreshData.
     */
    private var nextKey: String? = null
    private val listAdapter = SkuListAdapter()
    /**
     * Set true when loadNextPage starts and cleared in its onAfter. refreshData ignores calls
     * while it is set, and the filter bar's isChecked returns its negation. The filter-config
     * request in loadChannelData does not touch it.
     */
    private var loading = false
    private var filterData: SkuFilterData? = null
    /**
     * Switches the header between a search box (tab mode) and a title with a back button, and adds
     * request_source "tab" to list and header requests.
     */
    private var isTabFragment = false
    private var cardListTitle: String? = null

    /**
     * Items with a non-empty linkUrl open that URL. Other items route to the detail URI built from
     * the item's skuDetail. The adapter and view parameters are there only to match the
     * click-listener signature.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val detailItem = listAdapter.getItem(position)
        val jumpUrl = detailItem.skuDetail.linkUrl
        if (!jumpUrl.isNullOrEmpty()) {
            Router.openUrl(jumpUrl, context)
        } else {
            Router.handleUrlWithContext(Router.sneakerDetailUri(detailItem.skuDetail), context)
        }
    }

    /**
     * A category with several items toggles the sort popup. A category with exactly one item
     * applies at once: the popup closes, the sort item is synced and the data reloads. Null
     * categories and categories with no items are ignored.
     */
    private val sortBarListener: SkuFilterListener = object : SkuFilterListener {
        override fun onCategorySelected(category: SkuFilterData.SkuFilterCategory?) {
            if (category != null && category.itemCount > 0) {
                if (category.itemCount > 1) {
                    // Matches by id because the popup keeps its own originalCategory object, so
                    // tapping the same category while the popup is open closes it.
                    if (binding.viewSortPopup.visibility == View.VISIBLE && TextUtils.equals(
                            category.id,
                            binding.viewSortPopup.originalCategory.id
                        )
                    ) {
                        hideSortPopup()
                    } else {
                        showSortPopup(category)
                    }
                } else {
                    hideSortPopup()
                    // syncSortTab calls back only when both widgets hold category data; otherwise
                    // no reload happens.
                    syncSortTab {
                        loadChannelData()
                    }
                }
            }
        }

        override fun onReset() {}

        // Returns false while a page request is in flight.
        override fun isChecked(): Boolean {
            return !loading
        }
    }


    /**
     * The selected flag becomes the app bar's expanded state, without animation. The default
     * expands the header again; the sort item's isLoading passes false to keep it collapsed. The
     * list jumps to the top at once through the smooth branch of scrollToTop.
     */
    private fun hideSortPopup(selected: Boolean = true) {
        binding.viewSortPopup.visibility = View.GONE
        binding.appBarLayout.setExpanded(selected, false)
        scrollToTop(true)
    }

    /**
     * Requests the filter configuration for the current bar selections and the sort item's param.
     * On success it stores the configuration and, when load is true, requests the first page. With
     * load false only the filter bar is refreshed. On error it ends the refresh as failed.
     */
    private fun loadChannelData(load: Boolean = true) {
        val channel = channel ?: return
        ShopSkuApi.getFilterConfigOut(channel, buildFilterParam(), binding.skuSortItem.filterParam)
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ data: SkuFilterData? ->
                updateFilterData(data)

                if (load) {
                    loadNextPage()
                }
            }, { e: Throwable ->
                e.printStackTrace()
                binding.refreshLayout.finishRefresh(false)
            })
    }

    private fun updateFilterData(data: SkuFilterData?) {
        filterData = data

        // The bar is hidden when the config is null or has no categories, but setData still
        // receives the config, which may be null.
        val isVisible = data != null && data.categoryCount() > 0
        binding.filterView.setData(data?.filterConfig)
        binding.filterView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Collapses the app bar without animation while the popup is shown; hideSortPopup restores it.
     */
    private fun showSortPopup(category: SkuFilterData.SkuFilterCategory?) {
        if (category != null && category.itemCount > 0) {
            binding.viewSortPopup.setData(category)
            binding.viewSortPopup.visibility = View.VISIBLE
            binding.appBarLayout.setExpanded(false, false)
        }
    }

    /**
     * Flattens the checked items of every category that has items into a single param. It returns
     * null when the bar has no data or nothing is checked. Example: categories with 2, 0 and 1
     * checked items yield a param holding 3 items.
     */
    private fun buildFilterParam(): SkuFilterParam? {
        val data = binding.filterView.getData()
        if (data.isNullOrEmpty()) {
            return null
        }

        val result = ArrayList<SkuFilterData.SkuFilterCategoryItem>()
        // fromIterable without a scheduler emits synchronously during subscribe, so result is
        // complete before the isNotEmpty check below.
        Observable.fromIterable(data).filter { it != null && it.itemCount > 0 }
            .map { it.checkedItems }
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe {
                if (it.isNullOrEmpty()) return@subscribe
                result.addAll(it)
            }

        if (result.isNotEmpty()) {
            val param = SkuFilterParam()
            param.selectedItemList = result

            return param
        }

        return null
    }

    /**
     * Builds the list request from channel.params, parsed as a JSON object (an empty object when
     * blank), plus nextkey, tab, the merged sort and filter params and, in tab mode,
     * request_source. An empty nextKey means first page: the list is replaced. Any other value
     * appends. Exceptions inside the block are only printed.
     */
    private fun loadNextPage(nextKey: String = EMPTY_STRING) {
        // Callers reach this only after a non-null channel check in refreshData or
        // loadChannelData.
        val channel = channel!!
        try {
            loading = true
            val json: JSONObject = if (!channel.params.isNullOrEmpty()) {
                JSONObject(channel.params)
            } else {
                JSONObject()
            }
            json.put("nextkey", nextKey)
            json.put("tab", binding.skuSortItem.tab)

            SkuFilterParam.mergeJson(
                json,
                binding.skuSortItem.filterParam,
                buildFilterParam()
            )

            if (isTabFragment) {
                json.putOpt("request_source", "tab")
            }

            ShopRepository.getInstance().postSkuDetailList(json).`as`(
                RxHelper.bindLifecycle(this)
            ).subscribe(object : DataObserver<SkuDetailListData>() {
                override fun onSuccess(data: SkuDetailListData) {
                    // The end counts as reached when either the cursor or the list is empty.
                    // Example: nextKey "k2" with an empty skuList still counts as no more.
                    val isNoMore = data.nextKey.isNullOrEmpty() || data.skuList.isNullOrEmpty()
                    // if load first page
                    if (nextKey.isNullOrEmpty()) {
                        this@CardListFragment.nextKey = data.nextKey
                        listAdapter.setList(data.skuList.orEmpty().map { skuDetail ->
                            SkuDetailItem(skuDetail)
                        })
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.setNoMoreData(isNoMore)
                        // Load-more stays disabled on a single-page result, so onLoadMore cannot
                        // fire with a stale cursor.
                        binding.refreshLayout.setEnableLoadMore(!isNoMore)
                        binding.emptyLayout.visibility =
                            if (data.skuList.isNullOrEmpty()) View.VISIBLE else View.GONE
                        // The default, non-smooth scroll waits 500 ms before jumping to position
                        // 0.
                        scrollToTop()
                    } else {
                        if (!data.skuList.isNullOrEmpty()) listAdapter.addData(data.skuList.orEmpty()
                            .map { skuDetail ->
                                SkuDetailItem(skuDetail)
                            })
                        // On the last page the previous cursor is kept, and the footer is switched
                        // to its no-more state.
                        if (!isNoMore) this@CardListFragment.nextKey = data.nextKey
                        if (isNoMore) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                }

                // Marks both the header and the list as loaded, which gates updateCardFloatView
                // and showGuideIfNeeded, and releases the loading guard.
                override fun onAfter() {
                    loading = false
                    isHeadLoaded = true
                    isListLoaded = true
                    updateCardFloatView()

                    showGuideIfNeeded()
                }

                // Finishes whichever refresh-layout state this request started, refresh for a
                // first page and load-more otherwise, as failed.
                override fun onFailed(e: ApiException) {
                    if (nextKey.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh SkuFilterParam that keeps initial, minPrice and maxPrice from the sort item's
     * old param. It copies checked flags from the filter bar into the sort item's config, collects
     * that config's checked items as the selection, and hands it to updateSelection along with the
     * listener. It returns without any call when the bar is empty or the sort item has no
     * categories.
     */
    private fun syncSortTab(listener: SkuFilterView.FilterResultListener?) {
        val subCategories = binding.filterView.getData()
        if (subCategories.isNullOrEmpty()) {
            return
        }

        val oldParam = binding.skuSortItem.filterParam
        val filterParam = SkuFilterParam()
        filterParam.initial = oldParam.initial
        filterParam.minPrice = oldParam.minPrice
        filterParam.maxPrice = oldParam.maxPrice

        val filterData = binding.skuSortItem.filterData
        if (filterData != null && filterData.categoryCount() > 0) {
            // Direction is bar to sort item: the first argument is the source of the checked
            // flags.
            syncSelectedItems(subCategories, filterData.filterConfig)
            val selectedItems = ArrayList<SkuFilterData.SkuFilterCategoryItem>()
            filterParam.selectedItemList = selectedItems
            Observable.fromIterable(filterData.filterConfig).filter { it != null && it.hasCheckedItem() }
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe {
                    selectedItems.addAll(it.checkedItems)
                }
            binding.skuSortItem.updateSelection(
                binding.skuSortItem.currentChannel,
                filterParam,
                listener
            )
        }
    }

    /**
     * Reset pushes the new category into the bar and reloads only when it differs from the
     * original. Confirm closes the popup and, if changed, updates the bar, clears the sort
     * selection, syncs and reloads. Dismiss just clears and closes.
     */
    private val sortPopupListener: SkuDiscoverSortPopupView.OnSortActionListener =
        object : SkuDiscoverSortPopupView.OnSortActionListener {
        override fun onReset(
            newFilterCategory: SkuFilterData.SkuFilterCategory,
            oriFilterCategory: SkuFilterData.SkuFilterCategory,
        ) {
            binding.filterView.updateCategory(newFilterCategory, true)

            // Compared with the category type's equals, so an equal but separate instance still
            // skips the reload.
            if (newFilterCategory == oriFilterCategory) {
                return
            }

            syncSortTab {
                loadChannelData()
            }
        }

        override fun onConfirm(
            newFilterCategory: SkuFilterData.SkuFilterCategory,
            oriFilterCategory: SkuFilterData.SkuFilterCategory,
        ) {
            try {
                if (newFilterCategory == oriFilterCategory) {
                    hideSortPopup()
                    return
                }
                binding.filterView.updateCategory(newFilterCategory)
                binding.filterView.clearSortSelection()
                hideSortPopup()
                syncSortTab {
                    loadChannelData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onDismiss(
            newFilterCategory: SkuFilterData.SkuFilterCategory,
            oriFilterCategory: SkuFilterData.SkuFilterCategory,
        ) {
            binding.filterView.clearSortSelection()
            hideSortPopup()
        }
    }

    /**
     * Assigned in onViewCreated. updateBanner and setBannerProportion would throw
     * UninitializedPropertyAccessException if they ran before that.
     */
    private lateinit var bannerView: BannerViewPager<SkuDiscoverHeaderData.Card>
    private val bannerAdapter = MainBannerAdapter()
    /**
     * Last applied width-to-height ratio. 0 means none yet, so the first positive value always
     * applies.
     */
    private var bannerProportion = 0f
    /**
     * Last header response. The guide and the float view stay hidden while it is null.
     */
    private var tabHead: CardListTabHead? = null
    private var isHeadLoaded = false
    private var isListLoaded = false
    /**
     * Per-instance guard. The persistent "complete" flag stops the guide across launches.
     */
    private var guideShown = false

    companion object {
        private const val EMPTY_STRING = ""

        /**
         * Keys written here must match those read in onCreate.
         */
        @JvmStatic
        fun newInstance(
            channel: SkuDiscoverChannel.Channel?,
            isTabFragment: Boolean = false,
            cardListTitle: String?,
        ): CardListFragment {
            return CardListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("channel", channel)
                    putBoolean("isTabFragment", isTabFragment)
                    putString("card_list_title", cardListTitle)
                }
            }
        }
    }

    /**
     * Shows the guide only to non-visitors, when not yet completed, after a header has arrived and
     * the list has loaded, and at most once per instance. Completion is stored as soon as the
     * guide is shown. The status bar turns transparent here, and the guide's onComplete listener
     * turns it back to white.
     */
    private fun showGuideIfNeeded() {
        val completed = LocalDataPrvdr.getBoolean("key_nice_card_guide_complete")
        if (VisitorUtils.isVisitor() || completed || tabHead == null || !isListLoaded) {
            return
        }
        if (guideShown) {
            return
        }

        guideShown = true
        val ac = activity
        if (ac != null) {
            StatusBarUtil.setStatusBarColor(ac, ContextCompat.getColor(ac, R.color.transparent))
        }
        binding.cardGuideView.visibility = View.VISIBLE
        LocalDataPrvdr.set("key_nice_card_guide_complete", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            channel = bundle.getParcelable("channel")
            isTabFragment = bundle.getBoolean("isTabFragment", false)
            cardListTitle = bundle.getString("card_list_title")
        }
    }

    /**
     * Repeated on every resume so that a login change alters the bottom inset (16 when logged in,
     * 73 otherwise). These values mirror adjustFloatViewPosition, which computes margins only
     * once.
     */
    override fun onResume() {
        super.onResume()

        binding.cardFloatView.setPadding(
            Rect(
                8.toPxWidthI(),
                52.toPxWidthI(),
                8.toPxWidthI(),
                (if (UserManager.isLoggedIn()) 16 else 73).toPxWidthI()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the sort item's listener and filter view exist before any data request.
        initSortBar()
        if (isTabFragment) {
            binding.rlHeader.setPadding(
                0,
                4.toPxWidthI(),
                0,
                4.toPxWidthI()
            )
        } else {
            binding.titlebarCenterTitle.text = cardListTitle
        }
        binding.titlebarCenterTitle.visibility = if (isTabFragment) View.GONE else View.VISIBLE
        binding.scrollHolder.visibility = if (isTabFragment) View.VISIBLE else View.GONE
        binding.flSearch.visibility = if (isTabFragment) View.VISIBLE else View.GONE
        binding.ivBack.visibility = if (isTabFragment) View.GONE else View.VISIBLE
        binding.ivBack.setSingleClick {
            activity?.finish()
        }
        // Cast assumes flSearch sits in a RelativeLayout.
        val flSearchLayoutParams = binding.flSearch.layoutParams as RelativeLayout.LayoutParams
        if (isTabFragment) {
            flSearchLayoutParams.marginStart = 16.toPxWidthI()
        } else {
            flSearchLayoutParams.marginStart = 0
        }
        binding.flSearch.layoutParams = flSearchLayoutParams
        // Passes the channel params to the search screen when present; otherwise it opens the
        // search screen with no params.
        binding.flSearch.setSingleClick {
            val channel = channel
            if (channel != null) {
                if (!channel.params.isNullOrEmpty()){
                    ShopSkuSearchActivity_.intent(this)
                        .withParams(channel.params)
                        .start()
                } else {
                    ShopSkuSearchActivity_.intent(this)
                        .start()
                }
            } else {
                ShopSkuSearchActivity_.intent(this)
                    .start()
            }
            activity?.overridePendingTransition(
                R.anim.fadein_50,
                R.anim.hold_50
            )
        }

        binding.filterView.setOnSortBarChangeListener(sortBarListener)
        binding.viewSortPopup.setOnViewClickListener(sortPopupListener)
        binding.materialHeader.setColorSchemeResources(R.color.pull_to_refresh_color)
        binding.refreshFooter.setPrimaryColor(
            ContextCompat.getColor(
                view.context, R.color.transparent
            )
        )
        // Load-more sends the stored cursor; pull-to-refresh sends the empty default, which means
        // a full reload.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshData(nextKey)
            }

            override fun onRefresh(refresh: RefreshLayout) {
                refreshData()
            }
        })
        // Disabled until a first page reports that more data exists.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(GridItemDecoration(4.toPxWidthI()))
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = listAdapter
        listAdapter.setOnItemClickListener(this::onItemClick)
        binding.emptyLayout.setEmptyTxt("没有找到相关商品")

        binding.channelGridView.setSmallSizeStyle(true)
        // Cast to fix the carousel's item type for setAdapter and refreshData.
        bannerView = binding.bannerView as BannerViewPager<SkuDiscoverHeaderData.Card>
        bannerView.setAdapter(bannerAdapter)
            .setInterval(3000)
            .setScrollDuration(600)
            .registerLifecycleObserver(lifecycle)
            .setIndicatorHeight(4.toPxWidthI())
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(4)
            .setIndicatorSliderColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.white_alpha_50
                ),
                ContextCompat.getColor(
                    view.context,
                    R.color.white
                )
            )
            .setIndicatorSliderWidth(4.toPxWidthI(), 8.toPxWidthI())
            .setIndicatorSliderGap(4.toPxWidthI())
            .setIndicatorMargin(0, 0, 0, 5.toPxWidthI())
            .create()
        // The default 3.02 ratio sizes the banner before any header data arrives.
        setBannerProportion()
        // Margins depend on the root's measured size, so they are computed after layout.
        postFloatAdjust()
        binding.cardGuideView.setOnCompleteListener(object : CardGuideView.OnCompleteListener {
            override fun onComplete() {
                val activity = activity
                if (activity != null) {
                    StatusBarUtil.setStatusBarColor(
                        activity,
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )
                }
            }
        })
        refreshData()
    }

    /**
     * Wires the sort item's callbacks. isLoading closes the popup while keeping the app bar
     * collapsed and always returns false. A changed filter param starts a full refresh, which is
     * ignored while a page is loading.
     */
    private fun initSortBar() {
        val channel = channel
        if (channel != null) {
            binding.skuSortItem.setRequestSource(channel.extra)
        }
        binding.skuSortItem.setOnSelectSortItemListener(object : SkuSortItem.EmptySortListener() {
            override fun onFilterChanged() {
                // handleSortItem copies the sort item's selections back into the bar and refreshes
                // only the filter config.
                this@CardListFragment.handleSortItem(binding.skuSortItem)
            }

            override fun getSortFilterParam(): SkuFilterParam? {
                return buildFilterParam()
            }

            override fun getExtraParams(): Map<String, String>? {
                return this@CardListFragment.channel?.params
            }

            override fun isLoading(): Boolean {
                hideSortPopup(false)
                return false
            }

            override fun onFilterParamChanged(skuFilterParam: SkuFilterParam) {
                refreshData()
            }
        })
        binding.skuSortItem.createFilterView()
    }

    /**
     * request_source is always sent, as "tab" or an empty string, unlike the list request, which
     * omits it outside tab mode. Only success is handled.
     */
    private fun loadTabHead() {
        val sw = if (isTabFragment) "tab" else EMPTY_STRING
        val json = channel!!.params
        val jsonData = if (json.isNullOrEmpty()) JSONObject() else JSONObject(json)
        jsonData.put("request_source", sw)
        ShopRepository.getInstance().getCardListTabHead(jsonData)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CardListTabHead>() {
                override fun onSuccess(data: CardListTabHead) {
                    applyTabHead(data)
                }
            })
    }

    /**
     * Stores the header, then updates the banner, the category grid, the float view and the guide.
     * The last two still wait for the list's onAfter flags.
     */
    private fun applyTabHead(head: CardListTabHead) {
        tabHead = head
        updateBanner(head.bannerList)
        updateChannelGrid(head.channelList)
        updateCardFloatView()
        showGuideIfNeeded()
    }

    /**
     * 轮播图
     */
    private fun updateBanner(cards: MutableList<SkuDiscoverHeaderData.Card>?) {
        // An empty list stops auto-scrolling as well as hiding the banner.
        if (cards.isNullOrEmpty()) {
            bannerView.stopLoop()
            bannerView.visibility = View.GONE
            return
        }
        // The ratio comes from the first card only.
        setBannerProportion(cards.get(0).proportion)
        var same = false
        bannerView.visibility = View.VISIBLE
        val data = bannerView.data
        if (data.isNullOrEmpty()){
            bannerView.refreshData(cards)
        }else{
            // Same is true only when both lists have equal size and every pair is equal, so an
            // unchanged carousel is not reset. Example: old [A,B] and new [A,C] stop at index 1
            // with same false, and the banner reloads. Differing sizes also leave same false.
            if (data.size == cards.size) {
                var index = 0
                for (data in data) {
                    if (data == cards[index]) {
                        same = true
                    } else {
                        same = false
                        break
                    }
                    index++
                }
            }
            Log.i("", "same : $same")
            if (!same) {
                bannerView.refreshData(cards)
            }
        }
    }

    /**
     * 类目列表
     */
    private fun updateChannelGrid(channels: List<List<SkuDiscoverHeaderData.CategoryCard>>?) {
        // Uses a 12-unit top margin for a single row with fewer than 4 cards and 16 otherwise.
        // Example: [[a,b,c]] gives 12, [[a,b,c,d]] gives 16, and two rows give 16.
        if (channels.isNullOrEmpty()) {
            binding.channelGridView.visibility = View.GONE
            return
        }
        binding.channelGridView.visibility = View.VISIBLE

        var topOffset = 16.toPxWidthI()
        if (channels.size == 1 && channels[0]!!.size < 4) {
            topOffset = 12.toPxWidthI()
        }
        // Cast assumes the grid is a direct child of the AppBarLayout.
        val lp = binding.channelGridView.layoutParams as AppBarLayout.LayoutParams
        lp.topMargin = topOffset
        binding.channelGridView.layoutParams = lp

        binding.channelGridView.setCategories(channels)
    }

    /**
     * 底部悬浮布局
     */
    private fun updateCardFloatView() {
        // Shows the float view only after the loaded flag is set and the header carries a
        // non-empty image. A tap opens the link when logged in and otherwise starts login; the
        // login state is checked at tap time.
        if (!isHeadLoaded) {
            return
        }

        val sellCardTag = tabHead?.sellCardTag
        if (sellCardTag == null || sellCardTag.img.isNullOrEmpty()) {
            binding.cardFloatView.visibility = View.GONE
            return
        }

        binding.cardFloatView.setUri(sellCardTag.img)
        binding.cardFloatView.setSingleClick {
            if (UserManager.isLoggedIn()) {
                Router.openUrl(sellCardTag.linkUrl, context)
            } else {
                VisitorUtils.toLogin()
            }
        }
        binding.cardFloatView.visibility = View.VISIBLE
    }

    /**
     * Copies checked flags from the sort item into the bar, then refreshes the filter config
     * without reloading the list.
     */
    private fun handleSortItem(sortItem: SkuSortItem) {
        val filterData = sortItem.filterData
        if (filterData != null && filterData.categoryCount() > 0) {
            syncSelectedItems(filterData.filterConfig, binding.filterView.getData())
        }
        loadChannelData(false)
    }

    override fun onShow() {}

    override fun onHide() {}
    override fun onDataReady() {}

    /**
     * Copies checked flags from items in newWidget onto equal items in oldData. It returns early
     * when either side is null or empty or has no items. Each old item is compared with every new
     * item, and the last equal match wins. Example: new {red checked} and old {red unchecked,
     * blue} leave old red checked and blue unchanged.
     */
    private fun syncSelectedItems(
        newWidget: List<SkuFilterData.SkuFilterCategory?>?,
        oldData: List<SkuFilterData.SkuFilterCategory?>?,
    ) {
        if (newWidget.isNullOrEmpty() || oldData.isNullOrEmpty()) {
            return
        }

        val newFilterList = ArrayList<SkuFilterData.SkuFilterCategoryItem>()
        // The synchronous emission fills the list before the isEmpty check.
        Observable.fromIterable(newWidget)
            .filter { category -> category != null && category.itemCount > 0 }
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { category ->
                newFilterList.addAll(
                    category!!.list
                )
            }
        if (newFilterList.isEmpty()) {
            return
        }

        val oldFilterList = ArrayList<SkuFilterData.SkuFilterCategoryItem>()
        Observable.fromIterable(oldData)
            .filter { category -> category != null && category.itemCount > 0 }
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { category ->
                oldFilterList.addAll(
                    category!!.list
                )
            }
        if (oldFilterList.isEmpty()) {
            return
        }
        // copy the checked state of matching new items onto the old items
        Observable.fromIterable(oldFilterList)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ oldItem ->
                Flowable.fromIterable(
                    newFilterList
                )
                    .filter { item -> oldItem == item }
                    .`as`(RxHelper.bindLifecycle(this))
                    .subscribe { item -> oldItem.checked = item.checked }
            }, { obj: Throwable -> obj.printStackTrace() })
    }

    /**
     * An open sort popup counts as busy: it clears the sort selection, closes the popup and
     * returns true. Otherwise it returns false.
     */
    override fun isBusy(): Boolean {
        if (binding.viewSortPopup.visibility == View.VISIBLE) {
            binding.filterView.clearSortSelection()
            hideSortPopup()
            return true
        }
        return false
    }

    override fun reload() {
        // Triggers the layout's refresh, which calls onRefresh and then refreshData with an empty
        // key.
        binding.refreshLayout.autoRefresh()
    }

    private fun scrollToTop(smooth: Boolean = false) {
        // Does nothing on an empty adapter.
        if (listAdapter.itemCount <= 0) {
            return
        }

        binding.refreshLayout.closeHeaderOrFooter()

        if (smooth) {
            binding.recyclerView.scrollToPosition(0)
        } else {
            // The delay is bound to the lifecycle, so it is dropped if the fragment goes away
            // first.
            Single.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { scrollToTopOnTimer(it) }
        }
    }

    private fun scrollToTopOnTimer(i: Long) {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Null or empty keys trigger the full reload: filter config, first page and header. Any other
     * key loads the next page. Nothing happens without a channel or while a page is loading.
     */
    private fun refreshData(nextKey: String? = EMPTY_STRING) {
        if (channel == null || loading) {
            return
        }

        when {
            nextKey.isNullOrEmpty() -> {
                loadChannelData()
                loadTabHead()
            }
            else -> {
                loadNextPage(nextKey)
            }
        }
    }

    override fun createBinding(view: View): FragmentCardChannelListBinding {
        return FragmentCardChannelListBinding.bind(view)
    }

    private fun setBannerProportion(proportion: Float = 3.02f) {
        // Ignores non-positive or unchanged ratios, so repeated headers with the same proportion
        // do not trigger a relayout.
        if (proportion <= 0 || proportion == bannerProportion) {
            Log.i("", "proportion : $proportion")
            return
        }
        Log.i("", "set proportion : $proportion")
        bannerProportion = proportion
        val lp = bannerView.layoutParams
        // 16 is banner padding horizontal。
        // proportion is width / height Proportion
        // formated to height
        val height: Int = ((ScreenUtils.getAppScreenWidth() - 16.toPxWidthI() * 2) / proportion).toInt()
        lp.height = height

        bannerView.layoutParams = lp
    }

    /**
     * 在界面加载完展示再去更新float view 位置
     */
    private fun postFloatAdjust() {
        // Posting waits for layout, so root width and height are measured rather than 0.
        binding.root.post {
            adjustFloatViewPosition()
        }
    }

    /**
     * 确定底部浮层位置
     */
    private fun adjustFloatViewPosition() {
        // Places the float view in the bottom-right corner inside the padding rectangle and passes
        // the same geometry to the view. Example: with a 1080x1920 root and a converter that
        // triples values, size 68 becomes 204 and right padding 24, so left = 1080 - 24 - 204 =
        // 852; a logged-in bottom padding of 48 gives top = 1920 - 48 - 204 = 1668.
        val parentWidth: Int = binding.root.width
        val parentHeight: Int = binding.root.height
        val bottomPadding: Int = (if (UserManager.isLoggedIn()) 16 else 73).toPxWidthI()
        val floatViewSize: Int = (85 - 17).toPxWidthI()

        val ly = CardFloatView.LayoutInfo()
        val padding = Rect(
            8.toPxWidthI(),
            (52).toPxWidthI(),
            8.toPxWidthI(),
            bottomPadding
        )

        ly.width = floatViewSize
        ly.height = floatViewSize
        ly.parentWidth = parentWidth
        ly.parentHeight = parentHeight
        ly.padding.set(padding)
        // set layout info
        binding.cardFloatView.setData(ly)

        // adjust position
        val lp = binding.cardFloatView.getLayoutParams() as RelativeLayout.LayoutParams
        lp.leftMargin = parentWidth - padding.right - floatViewSize
        lp.topMargin = parentHeight - padding.bottom - floatViewSize
        binding.cardFloatView.setLayoutParams(lp)
    }
}

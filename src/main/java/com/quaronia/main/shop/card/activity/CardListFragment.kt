/*
 * Shows one shop channel as a card list: a pull-to-refresh two-column grid of items topped by a
 * banner, a channel grid, a filter bar with a sort popup, and a floating card button that can open
 * a one-time guide overlay. The channel, tab mode and title come from the arguments built by
 * newInstance and read in onCreate; initView then wires every view and ends with refreshCards.
 * refreshCards fires two requests at once: the tab head (banner, channel grid, floating card) and
 * the filter data, which is followed by the first page of items. Later pages are fetched with the
 * nextKey cursor. The loading flag blocks a second list load while a page request is still
 * running.
 */
package com.quaronia.main.shop.card.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.appbar.AppBarLayout
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.data.managers.LoginManager
import com.quaronia.main.databinding.FragmentCardChannelListBinding
import com.quaronia.main.fragments.FragmentCallbacks
import com.quaronia.main.fragments.PageCallbacks
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.main.adapter.MainBannerAdapter
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.view.CardFloatView
import com.quaronia.main.shop.card.view.CardGuideView
import com.quaronia.main.shop.discover.adapter.SkuListAdapter
import com.quaronia.main.shop.discover.views.SkuDiscoverSortPopupView
import com.quaronia.main.shop.enumerable.CardListTabHead
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.shop.enumerable.SkuFilterData
import com.quaronia.main.shop.enumerable.SkuFilterParam
import com.quaronia.main.shop.enumerable.SkuDetailItem
import com.quaronia.main.shop.enumerable.art.SkuDetailListData
import com.quaronia.main.shop.provider.CardListProvider
import com.quaronia.main.shop.provider.SkuFilterProvider
import com.quaronia.main.shop.search.ShopSkuSearchActivity_
import com.quaronia.main.shop.views.SkuFilterView
import com.quaronia.main.shop.views.SkuSortItem
import com.quaronia.main.utils.StatusBarUtil
import com.quaronia.main.views.itemdecoration.GridItemDecoration
import com.quaronia.utils.Log
import com.quaronia.utils.storage.LocalDataPrvdr
import com.zhpan.bannerview.BannerViewPager
import ext.DensityUtil
import extension.setDebouncedOnClickListener
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import listener.OnSortBarChangeListener
import org.json.JSONObject
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.concurrent.TimeUnit

class CardListFragment :
    KtBaseVBFragment<FragmentCardChannelListBinding>(R.layout.fragment_card_channel_list),
    FragmentCallbacks, PageCallbacks {

    // fetch data
    private var channel: SkuDiscoverChannel.Channel? = null
    /**
     * Paging cursor from the last page response; load-more passes it back to requestNextPage to
     * fetch the following page.
     */
    private var nextKey: String? = null
    /**
     * Set just before a page request and cleared in onAfter; refreshCards and canChangeSort both
     * refuse to act while it is true.
     */
    private var loading = false
    /**
     * Last filter data set by requestCardList's response; setFilterData keeps it in step with what
     * the filter view shows.
     */
    private var filterData: SkuFilterData? = null

    // data
    private var tabHead: CardListTabHead? = null

    /**
     * Title read from the arguments; the centre title shows it only when the fragment is not in
     * tab mode.
     */
    private var cardListTitle: String? = null

    // state
    private var isTabFragment = false
    /**
     * Set after the first page response finishes; updateCardFloat does nothing until then, so the
     * floating card never shows before the list has loaded once.
     */
    private var initialized: Boolean = false
    /**
     * Set together with initialized in onAfter; it is one of the conditions showCardGuide needs
     * before it can run.
     */
    private var pageLoaded: Boolean = false

    /**
     * Assigned in initView before setBannerProportion and before refreshCards, so updateBanner,
     * which only runs on a tab head response, always finds it set.
     */
    private lateinit var bannerView: BannerViewPager<SkuDiscoverHeaderData.Card>
    /**
     * Starts at 0, so the first setBannerProportion call with a positive value always resizes the
     * banner.
     */
    private var bannerProportion: Float = 0f

    /**
     * In-memory guard so the guide is shown at most once per fragment, on top of the persisted
     * flag that showCardGuide checks.
     */
    private var guideShown: Boolean = false


    private val listAdapter = SkuListAdapter()
    private val bannerAdapter = MainBannerAdapter()



    // listener
    private val sortBarChangeListener: OnSortBarChangeListener = object : OnSortBarChangeListener {

        // Blocks sort bar changes while a page request is running, so a new sort cannot start a
        // list load on top of one still in flight.
        override fun canChangeSort(): Boolean {
            return !loading
        }

        override fun onCategoryClick(category: SkuFilterData.SkuFilterCategory?) {
            // A category with more than one item opens the popup to choose from. A category with
            // exactly one item is applied at once through syncSortTab. A null or empty category is
            // ignored.
            if (category != null && category.getItemCount() > 0) {
                if (category.getItemCount() > 1) {
                    // Tapping the same category while its popup is open closes the popup. Keys are
                    // compared because the popup holds its own originalCategory object.
                    val poped = mBinding.viewSortPopup.visibility == View.VISIBLE
                    if (poped) {
                        val sortCategory = mBinding.viewSortPopup.originalCategory
                        if (TextUtils.equals(category.key, sortCategory.key)) {
                            // hide sort popup
                            hideSortPopup()
                            return
                        }
                    }
                    showSortPopup(category)
                } else {
                    hideSortPopup()
                    syncSortTab(SkuFilterView.OnFilterDataListener { requestCardList() })
                }
            }
        }

        override fun onSortChanged() {
        }
    }

    private val sortPopupListener: SkuDiscoverSortPopupView.OnViewClickListener =
        object : SkuDiscoverSortPopupView.OnViewClickListener {

        // Cancelling resets the bar highlight before closing, which leaves the current filter
        // selection as it was.
        override fun onCancel(newFilterCategory: SkuFilterData.SkuFilterCategory, oriFilterCategory: SkuFilterData.SkuFilterCategory) {
            mBinding.filterView.resetSortBar()
            hideSortPopup()
        }

        override fun onItemClick(newFilterCategory: SkuFilterData.SkuFilterCategory, oriFilterCategory: SkuFilterData.SkuFilterCategory) {
            // The filter view is updated on every tap, even when the choice is the one already
            // selected. A reload follows only when the category actually changed.
            mBinding.filterView.updateCategory(newFilterCategory, true)
            if (newFilterCategory == oriFilterCategory) {
                // do nothing
                return
            }
            syncSortTab(SkuFilterView.OnFilterDataListener { requestCardList() })
        }

        override fun onConfirm(newFilterCategory: SkuFilterData.SkuFilterCategory, oriFilterCategory: SkuFilterData.SkuFilterCategory) {
            try {

                // Confirming with no change only closes the popup. Otherwise the new category is
                // applied, the bar is reset, the popup closes, and the sort tab is synced, which
                // reloads the list.
                if (newFilterCategory == oriFilterCategory) {
                    // hide sort popup
                    hideSortPopup()
                } else {
                    mBinding.filterView.updateCategory(newFilterCategory)

                    mBinding.filterView.resetSortBar()
                    hideSortPopup()
                    syncSortTab(SkuFilterView.OnFilterDataListener { requestCardList() })
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    protected override fun createBinding(view: View): FragmentCardChannelListBinding {
        return FragmentCardChannelListBinding.bind(view)
    }

    override fun onPageReselected() {
    }

    override fun onPageHidden() {

    }

    override fun onPageShown() {

    }

    override fun onBackPressed(): Boolean {
        // Back first closes an open sort popup and consumes the press. Otherwise it returns false
        // so the host can handle back.
        if (mBinding.viewSortPopup.visibility == View.VISIBLE) {
            mBinding.filterView.resetSortBar()
            hideSortPopup()
            return true
        }
        return false
    }

    /**
     * A null or empty list stops the auto-loop and hides the banner. Otherwise the banner height
     * is set from the first card's proportion, and the data is replaced only if it differs from
     * what the banner already shows.
     */
    private fun updateBanner(cards: List<SkuDiscoverHeaderData.Card>?) {
        if (cards == null || cards.isEmpty()) {
            bannerView.stopLoop()
            bannerView.visibility = View.GONE
        } else {
            setBannerProportion(cards[0].proportion)

            bannerView.visibility = View.VISIBLE
            val oldData = bannerView.data
            if (oldData == null || oldData.isEmpty()) {
                bannerView.refreshData(cards)
            } else {
                var same = false
                // Compared item by item with equals. Lists with a different size always count as
                // different, so only an equal list of the same length skips refreshData.
                if (oldData.size == cards.size) {
                    same = true
                    for (i in oldData.indices) {
                        if (oldData.get(i) != cards.get(i)) {
                            same = false
                        }
                    }
                }

                Log.i(TAG, "same : $same")
                if (!same) {
                    bannerView.refreshData(cards)
                }
            }
        }
    }


    private fun updateChannelGrid(cards: List<List<SkuDiscoverHeaderData.CategoryCard>>?) {
        if (cards == null || cards.isEmpty()) {
            mBinding.channelGridView.visibility = View.GONE
        } else {
            mBinding.channelGridView.visibility = View.VISIBLE

            val c16 = DensityUtil.dp2px(16)
            var margin: Int = c16
            // Worked case: one row with 3 cards gets a 12dp top margin. Two rows, or one row of 4
            // or more cards, get 16dp.
            if (cards.size == 1 && cards[0].size < 4) {
                margin = DensityUtil.dp2px(12)
            }
            val param = mBinding.channelGridView.layoutParams as AppBarLayout.LayoutParams
            param.topMargin = margin
            mBinding.channelGridView.layoutParams = param
            mBinding.channelGridView.bindCards(cards)

        }

    }


    /**
     * Shows the floating card only after the first page has loaded and only when the tab head has
     * a sell tag with a non-empty icon. A click opens the tag link for a logged-in user and sends
     * a visitor to login.
     */
    private fun updateCardFloat() {
        if (!initialized) {
            return
        }

        // Called both from onTabHeadLoaded and from onAfter, so whichever of the two responses
        // arrives second is the one that actually shows the view.
        if (tabHead == null || tabHead?.sellCardTag == null ||
            tabHead?.sellCardTag?.iconUrl.isNullOrEmpty()) {
            mBinding.cardFloatView.visibility = View.GONE
            return
        }
        val data = tabHead!!.sellCardTag

        mBinding.cardFloatView.setUri(data!!.iconUrl)
        mBinding.cardFloatView.setDebouncedOnClickListener {
            if (LoginManager.isLoggedIn()) {
                Router.openUrl(data.linkUrl, context)
            } else {
                VisitorUtils.toLogin()
            }
        }
        mBinding.cardFloatView.visibility = View.VISIBLE
    }

    /**
     * Runs only once both the tab head and the first page have loaded. It is skipped for visitors,
     * when the persisted flag is set, or when the guide was already shown in this fragment. The
     * flag is stored as soon as the guide is displayed, not when it is completed.
     */
    private fun showCardGuide() {
        val shown = LocalDataPrvdr.getBoolean("key_nice_card_guide_complete")

        if (VisitorUtils.isVisitor() ||
            shown ||
            tabHead == null ||
            !pageLoaded ||
            guideShown
        ) {
            return
        }
        guideShown = true

        (activity)?.let { a->
            StatusBarUtil.setStatusBarColor(a, ContextCompat.getColor(a, R.color.transparent))
        }

        mBinding.cardGuideView.visibility = View.VISIBLE
        LocalDataPrvdr.set("key_nice_card_guide_complete", true)
    }

    /**
     * Collapsing the app bar with no animation gives the popup the full area under the filter bar.
     */
    private fun showSortPopup(sortCategory: SkuFilterData.SkuFilterCategory?) {
        if (sortCategory != null && sortCategory.getItemCount() > 0) {
            mBinding.viewSortPopup.setData(sortCategory)
            mBinding.viewSortPopup.visibility = View.VISIBLE
            mBinding.appBarLayout.setExpanded(false, false)
        }
    }



    // copies the selection state of the old filter items onto the equal new ones
    private fun collectFilterItems(old: List<SkuFilterData.SkuFilterCategory>?, new: List<SkuFilterData.SkuFilterCategory>?) {
        // Flattens the items of every non-empty category on each side. Each new item then takes
        // the selected value of every old item equal to it, so the last equal old item wins.
        // Either side empty, or having no items, leaves the new list untouched.
        if (old != null && !old.isEmpty() && new != null && !new.isEmpty()) {
            val tempOld = ArrayList<SkuFilterData.SkuFilterCategoryItem>()
            Observable.fromIterable(old)
                .filter { data -> data != null && data.getItemCount() > 0 }
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { category ->
                    tempOld.addAll(category.itemList)
                }
            // tempOld is read straight after subscribe, so the fill above has to have emitted
            // synchronously for this check to see the items.
            if (tempOld.isEmpty()) {
                return;
            }

            val tempNew = ArrayList<SkuFilterData.SkuFilterCategoryItem>()
            Observable.fromIterable(new)
                .filter { data -> data != null && data.getItemCount() > 0 }
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { category ->
                    tempNew.addAll(category.itemList)
                }
            if (tempNew.isEmpty()) {
                return;
            }

            Observable.fromIterable(tempNew)
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe({ newData ->
                    Flowable.fromIterable(tempOld)
                        .filter { oldData -> oldData == newData }
                        .`as`(RxHelper.bindLifecycle(this))
                        .subscribe { oldData ->
                            newData.selected = oldData.selected
                        }
                },
                { e ->
                    e.printStackTrace()
                })
        }
    }




    /**
     * Copies selections from the sort item's categories onto the filter view's categories. It then
     * reloads only the filter data (nextPageFlag false), without fetching a new page.
     */
    private fun onSortItemSelected(sortItem: SkuSortItem) {
        val filterData = sortItem.filterData

        if (filterData != null && filterData.getCategorySize() > 0) {
            collectFilterItems(filterData.categoryList, mBinding.filterView.data)
        }

        requestCardList(false)
    }

    /**
     * Stores the head first so updateCardFloat and showCardGuide, which both read tabHead, see the
     * new data.
     */
    private fun onTabHeadLoaded(data: CardListTabHead) {
        tabHead = data

        updateBanner(data.bannerList)

        updateChannelGrid(data.categoryCardList)

        updateCardFloat()

        showCardGuide()
    }

    /**
     * Loads filter data for the current filter and sort params and shows it. When nextPageFlag is
     * true, it then fetches the first page. On error it ends the pull-to-refresh as failed.
     * Without a channel it does nothing.
     */
    private fun requestCardList(nextPageFlag: Boolean = true) {
        if (this.channel == null) {
            return
        }

        SkuFilterProvider.loadFilterData(
            this.channel!!,
            this.buildFilterParam(),
            mBinding.skuSortItem.filterParam)
            .compose(RxHelper.singleTransformer<SkuFilterData>())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe({ filterData ->
                this.setFilterData(filterData)
                if (nextPageFlag) {
                    this.requestNextPage()
                }
            },
            { e ->
                e.printStackTrace()
                mBinding.refreshLayout.finishRefreshWithResult(false)
            })
    }


    /**
     * An empty nextKey means first page: the list is replaced, refresh is finished and the list
     * scrolls to top. A non-empty key appends. The request body starts from the channel params and
     * adds the cursor, sort tab, filter and sort params, plus the tab source when in tab mode.
     */
    private fun requestNextPage(nextKey: String = "") {
        // channel is non-null here because both callers come through refreshCards or
        // requestCardList, which return early when channel is null.
        val filter = channel!!.params

        try {
            this.loading = true
            val obj = (if (filter != null && !filter.isEmpty()) JSONObject(filter) else JSONObject())
            obj.put("nextkey", nextKey)
            obj.put("tab", mBinding.skuSortItem.tab)
            SkuFilterParam.putToJson(obj,
                mBinding.skuSortItem.filterParam,
                buildFilterParam())
            if (this.isTabFragment) {
                obj.putOpt("request_source", "tab")
            }

            CardListProvider.getInstance()
                .loadCardList(obj)
                .`as`(RxHelper.bindLifecycle(this@CardListFragment))
                .subscribe(object : DataObserver<SkuDetailListData>() {
                    override fun onSuccess(data: SkuDetailListData) {
                        // The list counts as ended when the response has no next key or no items.
                        // For example, a page of 20 items with an empty nextKey turns load-more
                        // off.
                        val end = if (null == data.nextKey || data.nextKey.length == 0
                            || null == data.skuList || data.skuList.isEmpty()) true else false
                        // nextKey here is the method parameter, which shadows the field. The field
                        // is written only through this@CardListFragment.
                        if (nextKey == null || nextKey.length == 0) {
                            this@CardListFragment.nextKey = data.nextKey
                            if (data.skuList == null || data.skuList.isEmpty()) {
                                listAdapter.setList(emptyList<SkuDetailItem>())
                            } else {
                                val list = ArrayList<SkuDetailItem>()
                                for (item in data.skuList) {
                                    list.add(SkuDetailItem(item))
                                }
                                listAdapter.setList(list)
                            }
                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshLayout.setNoMoreData(end)
                            mBinding.refreshLayout.setEnableLoadMore(!end)
                            mBinding.emptyLayout.visibility =
                                if (data.skuList == null || data.skuList.isEmpty()) View.VISIBLE else View.GONE

                            this@CardListFragment.scrollToTop()
                        } else {
                            if (data.skuList != null && !data.skuList.isEmpty()) {
                                val tempData = ArrayList<SkuDetailItem>()
                                for (goods in data.skuList) {
                                    tempData.add(SkuDetailItem(goods))
                                }
                                listAdapter.addData(tempData)
                            }

                            // The cursor only moves forward while more pages remain, so after the
                            // end it keeps the last usable key.
                            if (!end) {
                                this@CardListFragment.nextKey = data.nextKey
                            }
                            if (end) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                    }

                    // Runs after both success and failure, so loading is always cleared. It also
                    // marks the page as loaded, then retries the floating card and the guide,
                    // which wait for that state.
                    override fun onAfter() {
                        this@CardListFragment.loading = false
                        this@CardListFragment.initialized = true
                        this@CardListFragment.pageLoaded = true
                        this@CardListFragment.updateCardFloat()

                        this@CardListFragment.showCardGuide()
                    }

                    override fun onFailed(apiEx: ApiException) {
                        if (nextKey == null || nextKey.length == 0) {
                            mBinding.refreshLayout.finishRefreshWithResult(false)
                        } else {
                            mBinding.refreshLayout.finishLoadMoreWithResult(false)
                        }
                    }
                })
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Collects the selected items of every non-empty category in the filter view. Returns null
     * when the view has no categories or nothing is selected, so callers can tell that no category
     * filter applies.
     */
    private fun buildFilterParam(): SkuFilterParam? {
        val data = mBinding.filterView.data
        if (data.isEmpty()) {
            return null;
        }

        val filterItems: ArrayList<SkuFilterData.SkuFilterCategoryItem> =
            ArrayList<SkuFilterData.SkuFilterCategoryItem>()
        Observable.fromIterable(data)
            .filter { category -> category != null && category.getItemCount() > 0 }
            .map { category -> category.selectedItemList }
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { items ->
                if (items != null && !items.isEmpty()) {
                    filterItems.addAll(items)
                }
            }

        var filterParam: SkuFilterParam? = null
        if (!filterItems.isEmpty()) {
            filterParam = SkuFilterParam()
            filterParam.itemList = filterItems
        }

        return filterParam
    }

    /**
     * The view gets the category list, or null. It is shown only when there is at least one
     * category.
     */
    private fun setFilterData(filterData: SkuFilterData?) {
        this.filterData = filterData

        val show = (filterData != null && filterData.getCategorySize() > 0)

        mBinding.filterView.setData(if (filterData == null) null else filterData.categoryList)
        mBinding.filterView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * expand defaults to true, which reopens the app bar. onSortBarClick passes false so the bar
     * stays collapsed. The list always jumps to the top without the delay.
     */
    private fun hideSortPopup(expand: Boolean = true) {
        mBinding.viewSortPopup.visibility = View.GONE
        mBinding.appBarLayout.setExpanded(expand, false)

        // scrollToTop
        this.scrollToTop(true)
    }



    /**
     * The listener is attached before loadSortData, so callbacks triggered by the sort data load
     * already have a receiver.
     */
    private fun initSortItem() {
        if (channel != null) {
            mBinding.skuSortItem.requestSource = channel!!.requestSource
        }

        mBinding.skuSortItem.setOnSelectSortItemListener(object : SkuSortItem.OnSelectSortItemListener {
            override fun getChannelParams(): MutableMap<String, String>? {
                return channel?.params
            }

            override fun onSortSelected() {
                onSortItemSelected(mBinding.skuSortItem)
            }

            // Returning false appears to let the sort item go on handling the click after the
            // popup is closed.
            override fun onSortBarClick(): Boolean {
                hideSortPopup(false)
                return false
            }

            // Any filter param change restarts from the first page through refreshCards, which
            // also reloads the tab head.
            override fun onFilterParamChanged(skuFilterParam: SkuFilterParam) {
                refreshCards()
            }

            override fun getCategoryFilterParam(): SkuFilterParam? {
                return this@CardListFragment.buildFilterParam()
            }

        })

        mBinding.skuSortItem.loadSortData()
    }


    /**
     * channel is assumed non-null; the only caller is refreshCards, after its null check. Failures
     * are left to DataObserver, so a failed head keeps the previous banner and grid.
     */
    private fun requestTabHead() {
        val requestSource = if (this.isTabFragment) "tab" else ""

        val filter = channel!!.params

        val obj = (if (filter != null && !filter.isEmpty()) JSONObject(filter) else JSONObject())
        obj.put("request_source", requestSource)

        CardListProvider.getInstance()
            .loadTabHead(obj)
            .`as`(RxHelper.bindLifecycle<CardListTabHead>(this))
            .subscribe(object : DataObserver<CardListTabHead>() {
                override fun onSuccess(data: CardListTabHead) {
                    onTabHeadLoaded(data)
                }
            })
    }



    /**
     * Does nothing when the list is empty. It resets the refresh header and footer, then scrolls
     * either at once or after a 500 ms timer. The first-page path uses the timer, after the list
     * has been replaced.
     */
    private fun scrollToTop(imediate: Boolean = false) {
        if (listAdapter.itemCount <= 0) {
            return;
        }
        mBinding.refreshLayout.resetHeaderFooter()
        if (imediate) {
            mBinding.recyclerView.scrollToPosition(0)
        } else {
            Single.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxHelper.singleTransformer<Long>())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { _ ->
                    mBinding.recyclerView.scrollToPosition(0)
                }
        }

    }

    /**
     * Height follows the screen width minus 16dp on each side. Worked number: 1080px width at
     * density 3 gives (1080 - 96) / 3.02 ≈ 325px. Values of 0 or below, or equal to the current
     * proportion, are ignored.
     */
    private fun setBannerProportion(proportion: Float = 3.02f) {
        if (proportion <= 0 || proportion == this.bannerProportion) {
            Log.i(TAG, "proportion : " + proportion)
            return
        }
        Log.i(TAG, "set proportion : " + proportion)
        this.bannerProportion = proportion

        val lp: ViewGroup.LayoutParams = bannerView.layoutParams
        lp.height = ((ScreenUtils.getScreenWidth() - (DensityUtil.dp2px(16) * 2)) / proportion).toInt()
        bannerView.layoutParams = lp

    }

    /**
     * The order matters. The sort item is wired before any request, bannerView is assigned before
     * it is sized, and refreshCards runs last, once every listener is in place.
     */
    private fun initView(v: View) {

        val ac = (activity)
        if (ac != null) {
            StatusBarUtil.setStatusBarColor(ac, ContextCompat.getColor(ac, R.color.white))
        }

        this.initSortItem()

        // In tab mode the title bar is padded below the status bar and shows the search box.
        // Otherwise it shows the title and a back button.
        if (this.isTabFragment) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            mBinding.titleBar.setPadding(
                0, statusBarHeight + DensityUtil.dp2px(12), 0, DensityUtil.dp2px(4))
        } else {

            mBinding.titlebarCenterTitle.setText(this.cardListTitle)
        }

        mBinding.titlebarCenterTitle.visibility = if (this.isTabFragment) View.GONE else View.VISIBLE
        mBinding.scrollHolder.visibility = if (this.isTabFragment) View.VISIBLE else View.GONE

        mBinding.flSearch.visibility = if (this.isTabFragment) View.VISIBLE else View.GONE
        mBinding.ivBack.visibility = if (this.isTabFragment) View.GONE else View.VISIBLE

        // setup Navigate Back Button
        val btnNavigateBack = mBinding.ivBack
        btnNavigateBack.setDebouncedOnClickListener {
            activity?.finish()
        }

        val params: ViewGroup.MarginLayoutParams =
            mBinding.flSearch.layoutParams as RelativeLayout.LayoutParams
        if (isTabFragment) {

            params.marginStart = DensityUtil.dp2px(16)
        } else {
            params.marginStart = (0)
        }
        mBinding.flSearch.setLayoutParams(params)

        // setup search button
        mBinding.flSearch.setDebouncedOnClickListener({
            // Channel params, when present, are passed to search so the search starts in the same
            // channel.
            val filter = channel?.params
            if (channel != null && filter != null && !filter.isEmpty()) {
                    ShopSkuSearchActivity_.intent(this@CardListFragment)
                        .searchParams(filter)
                        .start()
            } else {
                ShopSkuSearchActivity_.intent(this@CardListFragment)
                .start()
            }
            activity?.overridePendingTransition(R.anim.fadein_50, R.anim.hold_50)
        })



        mBinding.filterView.setOnSortBarChangeListener(this.sortBarChangeListener)
        mBinding.viewSortPopup.setOnViewClickListener(this.sortPopupListener)
        mBinding.refreshHeader.setColorRes(R.color.pull_to_refresh_color)
        mBinding.refreshFooter.setFooterBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.nice_color_f2f2f2))

        mBinding.refreshLayout.setHeaderHeight(48f)
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@CardListFragment.refreshCards()
            }

            // Load-more passes the stored cursor. If the cursor is empty, refreshCards falls back
            // to a full first-page reload.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@CardListFragment.refreshCards(nextKey)
            }
        })
        // Load-more stays off until a first page reports more data through setEnableLoadMore.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.recyclerView.setLayoutManager(GridLayoutManager(context, 2))
        mBinding.recyclerView.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(4)))
        mBinding.recyclerView.setItemAnimator(null)
        mBinding.recyclerView.setAdapter(listAdapter)
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.getItem(position)

            // Items without a link URL open a detail route built from the item. Items with one
            // open that URL.
            if (TextUtils.isEmpty(item.getSkuDetail().linkUrl)) {
                val jumpData = Router.sneakerDetailUri(item.getSkuDetail())
                Router.handleUrlWithContext(jumpData, context)
            } else {
                Router.openUrl(item.getSkuDetail().linkUrl, context)
            }
        }
        mBinding.emptyLayout.setEmptyTxt("没有找到相关商品")

        mBinding.channelGridView.setCard(true)

        bannerView = mBinding.banner as BannerViewPager<SkuDiscoverHeaderData.Card>
        bannerView
            .setAdapter(bannerAdapter)
            .setInterval(3000)
            .setScrollDuration(600)
            .setLifecycleRegistry(lifecycle)
            .setIndicatorHeight(DensityUtil.dp2px(4))
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(4)
            .setIndicatorSliderColor(
                ContextCompat.getColor(v.getContext(),
                    R.color.white_alpha_50),
                ContextCompat.getColor(v.getContext(),
                    R.color.white)
            )
            .setIndicatorSliderWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(8))
            .setIndicatorSliderGap(DensityUtil.dp2px(4))
            .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(5))
            .create()

        this.setBannerProportion()


        // Posted so the root has been laid out and its width and height are real, not 0.
        this.postFloatViewLayout()


        mBinding.cardGuideView.setOnCompleteListener(object : CardGuideView.OnCompleteListener {
            override fun onComplete() {
                val ac = (activity)
                if (ac != null) {
                    StatusBarUtil.setStatusBarColor(ac, ContextCompat.getColor(ac, R.color.white))
                }
            }
        })

        this.refreshCards()

    }


    /**
     * Places the 68dp floating card at the bottom-right, inside margins of 8dp on the sides, 52dp
     * at the top and 16dp or 73dp at the bottom. Worked number: a 1080x2000 root at density 3,
     * logged in, gives left 1080 - 24 - 204 = 852 and top 2000 - 48 - 204 = 1748.
     */
    private fun postFloatViewLayout() {
        mBinding.root.post({
            val width = mBinding.root.width
            val height = mBinding.root.height

            // Visitors get a larger bottom margin (73dp) than logged-in users (16dp).
            val bottomSafeMargin = DensityUtil.dp2px(if (LoginManager.isLoggedIn()) 16 else 73)
            val defaultSize = DensityUtil.dp2px(68)
            val rawData = (CardFloatView.Config())
            val margin = Rect(DensityUtil.dp2px(8),
                DensityUtil.dp2px(52),
                DensityUtil.dp2px(8),
                bottomSafeMargin)
            rawData.setWidth(defaultSize)
            rawData.setHeight(defaultSize)
            rawData.setParentWidth(width)
            rawData.setParentHeight(height)
            rawData.getMargin().set(margin)
            mBinding.cardFloatView.applyConfig(rawData)

            val lp: RelativeLayout.LayoutParams =
                mBinding.cardFloatView.layoutParams as RelativeLayout.LayoutParams
            val rightMargin: Int =
                width - margin.right - defaultSize
            val bottomMargin: Int =
                height - margin.bottom - defaultSize

            lp.leftMargin = (rightMargin)
            lp.topMargin = (bottomMargin)
            mBinding.cardFloatView.setLayoutParams(lp)

        })
    }


    /**
     * autoRefresh fires the refresh listener, which leads to refreshCards and a full first-page
     * reload.
     */
    override fun reload() {
        mBinding.refreshLayout.autoRefresh()
    }



    /**
     * Does nothing without a channel or while a page is loading. An empty or null key reloads the
     * filter, the first page and the tab head. Any other key fetches the next page.
     */
    private fun refreshCards(nextPageKey: String? = "") {
        if (this.channel == null) {
            return
        }
        if (this.loading) {
            return
        }
        if (nextPageKey == null || nextPageKey.isEmpty()) {
            this.requestCardList()
            this.requestTabHead()
        } else {
            this.requestNextPage(nextPageKey)
        }
    }

    /**
     * Copies the sort fields and the filter view selections into the sort item's own filter data.
     * It then rebuilds the selected item list and passes it to syncFilterParam, whose listener
     * then reloads. It stops early if either side has no categories.
     */
    private fun syncSortTab(onSortChangedListener: SkuFilterView.OnFilterDataListener) {
        val firstCards = mBinding.filterView.data
        if (firstCards.isEmpty()) {
            return
        }
        val filterParamTab = mBinding.skuSortItem.getFilterParam()
        val topFilterParam = SkuFilterParam()
        topFilterParam.sortKey = filterParamTab.sortKey
        topFilterParam.sortOrder = filterParamTab.sortOrder
        topFilterParam.sortParams = filterParamTab.sortParams

        val filterDataChTab = mBinding.skuSortItem.getFilterData()
        if (filterDataChTab == null || filterDataChTab.getCategorySize() <= 0) {
            return;
        }
        this.collectFilterItems(firstCards, filterDataChTab.categoryList)
        topFilterParam.itemList = ArrayList<SkuFilterData.SkuFilterCategoryItem>()
        val filterData = mBinding.skuSortItem.getFilterData()
        Observable.fromIterable(filterData!!.categoryList)
            .filter { category -> category != null && category.hasSelected() }
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { category ->
                topFilterParam.itemList.addAll(category.selectedItemList)
            }
        mBinding.skuSortItem.syncFilterParam(mBinding.skuSortItem.getCurrentChannel(),
            topFilterParam,
            onSortChangedListener)
    }


    companion object Factory {
        private const val TAG: String = ""

        /**
         * The argument keys must match the ones onCreate reads. isTabFragment defaults to false
         * when omitted.
         */
        @JvmStatic
        fun newInstance(channel: SkuDiscoverChannel.Channel?,
                        isTabFragment: Boolean = false, cardListTitle: String?): CardListFragment {
            val bundle = Bundle();
            bundle.putParcelable("channel", channel);
            bundle.putBoolean("isTabFragment", isTabFragment);
            bundle.putString("card_list_title", cardListTitle);

            val fragment = CardListFragment();
            fragment.arguments = bundle;

            return fragment;
        }
    }

    /**
     * Recomputes the floating card margins on each resume, because the bottom margin depends on
     * login state, which may have changed while away.
     */
    override fun onResume() {
        super.onResume()

        mBinding.cardFloatView.updateMargin(
            Rect(DensityUtil.dp2px(8),
                DensityUtil.dp2px(52),
                DensityUtil.dp2px(8),
                DensityUtil.dp2px(if (LoginManager.isLoggedIn()) 16 else 73)))
    }

    /**
     * Arguments are read here, before onViewCreated calls initView, which relies on channel,
     * isTabFragment and cardListTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            this.channel =
                bundle.getParcelable("channel") as SkuDiscoverChannel.Channel?
            this.isTabFragment = bundle.getBoolean("isTabFragment", false)
            this.cardListTitle = bundle.getString("card_list_title")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        this.initView(view)
    }

}

/*
 * Shows SKU items in a two-column staggered grid that pages through server results with a cursor
 * key. The arguments choose between two modes: trend mode queries by category, and channel mode
 * posts a JSON body built from the channel. The first lazy load calls refresh, which fetches with
 * an empty key and replaces the list. Scrolling near the end calls loadMore, which appends the
 * next page. One loading flag drops overlapping requests, and isEnd stops paging; each outcome is
 * reported with the category to an optional OnListLoadListener.
 */
package com.quaronia.main.shop.discover

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.databinding.FragmentSkuListBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.discover.adapter.SkuListAdapter
import com.quaronia.main.shop.discover.utils.SkuListItemDecoration
import com.quaronia.main.shop.enumerable.SkuDetailItem
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel
import com.quaronia.main.shop.enumerable.art.SkuDetailListData
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.loadmore.LoadMoreScrollListener
import listener.OnListLoadListener
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class SkuListFragment : KtBaseLazyVBFragment<FragmentSkuListBinding>(R.layout.fragment_sku_list) {

    private var channel: SkuDiscoverChannel.Channel? = null
    private var isTrend = false
    private var isPokaTab = false
    private val adapter = SkuListAdapter()
    private var category = ""
    /**
     * Sent only with trend requests that are not Poka tabs.
     */
    var artId: String? = ""
    /**
     * Cursor for the next page; an empty or null value means the first page.
     */
    private var nextKey: String? = ""
    /**
     * True while a request is in flight; both fetchList and the scroll listener read it to drop
     * extra calls.
     */
    private var loading = false
    /**
     * Recomputed after every successful response; the scroll listener stops asking for more once
     * it is true.
     */
    var isEnd: Boolean = false
        private set
    private var loadListener: OnListLoadListener? = null

    companion object {
        private const val ARG_CHANNEL = "extra_channel"
        private const val ARG_CATEGORY = "extra_category"
        private const val ARG_IS_TREND = "extra_is_trend"
        private const val ARG_IS_POKA_TAB = "extra_is_poka_tab"

        @JvmStatic
        fun newInstance(channel: SkuDiscoverChannel.Channel?): SkuListFragment {
            val bundle = Bundle()
            channel?.let {
                bundle.putParcelable(ARG_CHANNEL, it)
            }
            bundle.putBoolean(ARG_IS_TREND, false)
            return SkuListFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Builds a trend-mode fragment, which queries by category string instead of a channel.
         */
        fun newTrendInstance(category: String, isPokaTab: Boolean) = SkuListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CATEGORY, category)
                putBoolean(ARG_IS_TREND, true)
                putBoolean(ARG_IS_POKA_TAB, isPokaTab)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isTrend = it.getBoolean(ARG_IS_TREND)
            isPokaTab = it.getBoolean(ARG_IS_POKA_TAB)
            if (isTrend) {
                category = it.getString(ARG_CATEGORY, "")
            } else {
                channel = it.getParcelable(ARG_CHANNEL)
                // A channel with a null or empty type gives an empty category, which is the value
                // passed back to the load listener.
                category = if (channel?.type.isNullOrEmpty()) "" else channel!!.type
            }
        }
    }

    override fun onDestroyView() {
        // Drops the load-more listener before the view goes, so no scroll callback reaches a
        // released binding.
        binding.recyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(SkuListItemDecoration())
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        // Leaves only the listener added below attached to this RecyclerView.
        binding.recyclerView.clearOnScrollListeners()
        // The threshold is read once here, so changing it later has no effect until the view is
        // created again.
        binding.recyclerView.addOnScrollListener(object : LoadMoreScrollListener(layoutManager, threshold, { loadMore() }) {
            override fun isLoading(): Boolean {
                return loading
            }

            override fun isLastPage(): Boolean {
                return isEnd
            }
        })

        binding.emptyLayout.setEmptyTxt(getString(R.string.empty_list_notify))

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Items with a link URL open that URL; the others go to the built detail route.
            if(item.skuDetail.linkUrl.isNullOrEmpty()) {
                Router.handleUrlWithContext(Router.sneakerDetailUri(item.skuDetail), activity)
            } else {
                Router.openUrl(item.skuDetail.linkUrl, activity)
            }
        }
    }

    override fun createBinding(view: View): FragmentSkuListBinding {
        return FragmentSkuListBinding.bind(view)
    }

    override fun loadLazyData() {
        refresh()
    }

    fun refresh() {
        fetchList("")
    }

    fun loadMore() {
        fetchList(nextKey)
    }

    fun isLoading(): Boolean = loading

    /**
     * An empty or null key marks a refresh that replaces the list; any other key appends a page.
     */
    private fun fetchList(key: String?) {
        if (loading) {
            return
        }
        loading = true
        requestPage(key)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<SkuDetailListData>() {
                override fun onSuccess(data: SkuDetailListData) {
                    loading = false
                    // For example, a response with nextKey "abc" but an empty list still sets
                    // isEnd to true.
                    isEnd = data.nextKey.isNullOrEmpty() || data.skuList.isNullOrEmpty()
                    // Refresh branch: replaces the adapter contents and shows the empty layout
                    // when nothing came back.
                    if (key.isNullOrEmpty()) {
                        nextKey = data.nextKey
                        val list = data.skuList
                        if (list.isNullOrEmpty()) {
                            adapter.setList(emptyList())
                            binding.emptyLayout.visibility = View.VISIBLE
                        } else {
                            val items = ArrayList<SkuDetailItem>()
                            for (sneaker in list) {
                                items.add(SkuDetailItem(sneaker))
                            }
                            adapter.setList(items)
                            binding.emptyLayout.visibility = View.GONE
                        }
                        loadListener?.onRefreshFinished(category, true, isEnd)
                        // Refresh ends by scrolling back to the first item.
                        scheduleScrollToTop()
                    } else {
                        data.skuList?.let {
                            if (it.isNotEmpty()) {
                                val items = ArrayList<SkuDetailItem>()
                                for (sneaker in it) {
                                    items.add(SkuDetailItem(sneaker))
                                }
                                adapter.addData(items)
                            }
                        }
                        // At the end the previous key is kept, so nextKey never becomes the empty
                        // value that would mean a refresh.
                        if (!isEnd) {
                            nextKey = data.nextKey
                        }
                        loadListener?.onLoadMoreFinished(category, true, isEnd)
                    }
                }

                // A failure leaves the list and nextKey unchanged, so a later loadMore retries the
                // same page.
                override fun onFailed(e: ApiException) {
                    loading = false
                    if (key.isNullOrEmpty()) {
                        loadListener?.onRefreshFinished(category, false, isEnd)
                    } else {
                        loadListener?.onLoadMoreFinished(category, false, isEnd)
                    }
                }
            })
    }

    private fun scheduleScrollToTop() {
        // Skips the scroll when the list is empty, then waits 500 ms, bound to the fragment
        // lifecycle.
        if (adapter.itemCount <= 0) return
        Single.timer(500, TimeUnit.MILLISECONDS)
            .compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe {
                binding.recyclerView.scrollToPosition(0)
            }
    }

    // Trend tabs query by category; channel tabs post the channel's params
    private fun requestPage(nextKey: String?): Observable<HttpResult<SkuDetailListData>> {
        // Trend mode calls one of two repository queries depending on the Poka-tab flag.
        if (isTrend) {
            return if (isPokaTab) {
                ShopRepository.getInstance().getSubCategoryDetails(category, nextKey)
            } else {
                ShopRepository.getInstance().getSkuDetailListByTab(category, artId, nextKey)
            }
        }

        // Starts from the channel's params JSON, or an empty object when there are none.
        val json = if (channel?.params.isNullOrEmpty()) JSONObject() else JSONObject(channel?.params)
        // putOpt skips null values, so a null key or a missing channel field leaves that entry out
        // of the request.
        json.putOpt("nextkey", nextKey)
        json.putOpt("tab", channel?.type)
        json.putOpt("request_source", channel?.extra)

        return ShopRepository.getInstance().querySkuDetailList(json)
    }

    fun setOnListLoadListener(listener: OnListLoadListener?) {
        loadListener = listener
    }

    /**
     * How close to the end of the list the scroll listener starts loading more; the value is taken
     * when the view is created.
     */
    var threshold = 7
}

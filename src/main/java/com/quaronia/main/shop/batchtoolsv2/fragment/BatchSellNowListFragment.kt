package com.quaronia.main.shop.batchtoolsv2.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.main.data.enumerable.BatchSellNowListData
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment
import com.quaronia.main.shop.batchtoolsv2.BatchSellNowListActivity
import com.quaronia.main.shop.batchtoolsv2.adapter.BatchSellNowListAdapter
import com.quaronia.main.shop.batchtoolsv2.api.BatchSellNowApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The goods list of the batch sell-now screen, paged by the server's nextkey. Each first page also
 * sets the screen's title action and subtitle.
 */
open class BatchSellNowListFragment : PullToRefreshRecyclerFragment<BatchSellNowListAdapter>() {

    /** "" asks for the first page; the server's next value asks for the following one. */
    protected var nextKey: String = ""
    protected var loading = false
    private var loadedAll = false
    /** Grows with each first-page request, so answers of earlier requests are dropped. */
    private var generation = 0

    init {
        adapter = BatchSellNowListAdapter()
    }

    /** The request for one page; the search page sends its keyword as well. */
    protected open fun requestPage(nextKey: String): Single<BatchSellNowListData>? =
        BatchSellNowApi.loadList(nextKey)

    override fun onRefresh() {
        nextKey = ""
        loadedAll = false
        loadPage(true)
    }

    override fun loadMore() {
        if (!loading && !loadedAll) {
            loadPage(false)
        }
    }

    override fun hasMore(): Boolean = !loadedAll

    override fun createItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    protected fun loadPage(refresh: Boolean) {
        val request = requestPage(nextKey) ?: run {
            setRefreshing(false)
            return
        }
        if (refresh) {
            generation++
        }
        val current = generation
        loading = true
        addDisposable(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> if (current == generation) onPageLoaded(data, refresh) }, { error ->
                error.printStackTrace()
                if (current == generation) {
                    loading = false
                    setRefreshing(false)
                }
            }))
    }

    protected open fun onPageLoaded(data: BatchSellNowListData?, refresh: Boolean) {
        loading = false
        setRefreshing(false)
        if (data == null) {
            return
        }
        if (refresh) {
            (activity as? BatchSellNowListActivity)?.let {
                it.bindTitle(data.topRightTitle, data.topRightTitleLink)
                it.setSubtitle(data.listTitle)
            }
        }
        val items = data.list ?: emptyList()
        if (refresh) {
            adapter.update(ArrayList(items))
        } else {
            adapter.append(items)
        }
        nextKey = data.next ?: ""
        // An empty next key, or an empty page, ends the paging.
        loadedAll = nextKey.isEmpty() || items.isEmpty()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BatchSellNowListFragment = BatchSellNowListFragment()
    }
}

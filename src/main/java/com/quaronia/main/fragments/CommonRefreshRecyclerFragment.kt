/*
 * Base for paged pull-to-refresh list fragments, holding cursor state and showing a no-result
 * header when empty. Subclasses supply the adapter and requestNextPage, then store the next cursor
 * and call refreshData when a page arrives.
 */
package com.quaronia.main.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.main.shop.views.SimpleNoResultView_

/**
 * 刷新列表
 */
abstract class CommonRefreshRecyclerFragment<T : RecyclerView.Adapter<*>> :
    PullToRefreshRecyclerFragment<T>() {

    /**
     * Set by loadMore and cleared only by refreshData or onRefresh; a request that never reaches
     * either blocks further loads.
     */
    var isLoadingMore = false
    var cursor = ""
    var noMoreData = false
    abstract fun setupViews()
    abstract fun requestNextPage()
    open fun shouldShowEmptyView(): Boolean {
        return true
    }

    override fun createItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun hasMore(): Boolean {
        return !noMoreData
    }

    override fun loadMore() {
        if (isLoadingMore) {
            return
        }
        isLoadingMore = true
        requestNextPage()
    }

    /**
     * Resets paging so the next request starts from an empty cursor.
     */
    override fun onRefresh() {
        cursor = ""
        isLoadingMore = false
        noMoreData = false
    }

    open fun updateEmptyState(): Boolean {
        // True when the adapter is null or itemCount is 0, which shows the header unless
        // shouldShowEmptyView returns false.
        var result = adapter?.itemCount ?: 0 <= 0
        result = result or (adapter == null)
        if (result && shouldShowEmptyView()) {
            showHeaderView()
        } else {
            hideHeaderView()
        }
        return result
    }

    override fun createHeaderView(): View {
        return SimpleNoResultView_.build(context, "这里什么都没有")
    }

    open fun refreshData() {
        // An empty cursor marks the last page: cursor "" sets noMoreData, so hasMore returns
        // false.
        noMoreData = TextUtils.isEmpty(cursor)
        isLoadingMore = false
        setRefreshing(false)
        updateEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter exists before setupViews, so subclasses can use it there.
        adapter = createAdapter()
        setupViews()
    }

    abstract fun createAdapter(): T
}

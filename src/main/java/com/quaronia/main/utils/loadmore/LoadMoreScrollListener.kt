/*
 * Calls a load-more callback while a RecyclerView is scrolled near its end. On each scroll event
 * it checks whether the last visible position is within threshold items of the item count, and if
 * so it calls onLoadMore. Subclasses supply isLoading and isLastPage, which gate this check.
 * isLoading should return true as soon as a load starts, because otherwise every further scroll
 * event near the end calls onLoadMore again. Only LinearLayoutManager and
 * StaggeredGridLayoutManager are handled; other layout managers never trigger a load.
 */
package com.quaronia.main.utils.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.quaronia.utils.Log

/**
 * RecyclerView的滑动加载更多监听器实现
 * @param threshold 触发加载更多的阈值
 */
abstract class LoadMoreScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val threshold : Int = DEFAULT_THRESHOLD,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val DEFAULT_THRESHOLD = 5
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (isLoading()) {
            return
        }

        val totalItemCount = layoutManager.itemCount
        if (totalItemCount == 0) {
            return
        }

        var toBottom = false
        when (layoutManager) {
            is LinearLayoutManager -> {
                if (isLastPage()) {
                    return
                }
                // Horizontal lists need the last item to be fully visible; vertical lists need it
                // to be only partly visible.
                val lastPos = when (layoutManager.orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    }

                    LinearLayoutManager.VERTICAL -> {
                        layoutManager.findLastVisibleItemPosition()
                    }

                    else -> {
                        return
                    }
                }

                // With 20 items and a threshold of 5, this fires once position 15 or later is
                // visible.
                if (lastPos >= totalItemCount - threshold) {
                    toBottom = true
                }
            }

            is StaggeredGridLayoutManager -> {
                if (isLastPage()) {
                    return
                }
                val lastPositions = layoutManager.findLastVisibleItemPositions(null)
                // Uses the largest last-visible position across all spans. For example, with 20
                // items and a threshold of 5, a maxPos of 15 gives 20 - 15 = 5 and fires, the same
                // cut-off as the linear case.
                val maxPos = lastPositions.maxOrNull()
                maxPos?.let {
                    Log.i("onScrolled", "lastPositions : $lastPositions, maxPos : $maxPos, totalItemCount : $totalItemCount")
                    if (totalItemCount - it <= threshold) {
                        toBottom = true
                    }
                }
            }
        }

        if (toBottom) {
            onLoadMore.invoke()
        }
    }

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean
}

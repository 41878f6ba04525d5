/*
 * Gives each item in a staggered grid a fixed bottom gap and a horizontal gap between neighbouring
 * columns, while the outermost columns stay flush with the list edges. It does nothing when the
 * layout manager is missing or not staggered, or when the view lacks staggered layout params.
 */
package com.quaronia.main.shop.discover.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import args.SizeConverter

/**
 * 发现页，SKU 列表布局，每部分款式距离
 */
class SkuListItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Computed once when the decoration is built. Columns split it in halves, so two neighbouring
     * items are one full itemSpacing apart.
     */
    private val itemSpacing = SizeConverter.toPxWidthI(4)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager =
            parent.layoutManager ?: return
        var spanCount = if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.spanCount
        } else {
            0
        }
        if (spanCount == 0) {
            return
        }
        val params =
            if (view.layoutParams != null && view.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            } else {
                null
            }
        if (params != null) {
            val spanIndex = params.spanIndex
            outRect.top = 0
            outRect.bottom = itemSpacing
            // After this, spanCount holds the last span index, so the branches below can tell the
            // first, last and middle columns apart.
            spanCount -= 1
            // With 3 spans, spanCount is now 2. Span 0 takes the first branch, span 2 the second,
            // and span 1 the third. With 1 span, spanCount becomes 0, every index maps to 0, and
            // the single column gets only a right half gap.
            val offSetIndex = spanIndex % (spanCount + 1)
            if(offSetIndex == 0) {
                outRect.left = 0
                outRect.right = itemSpacing / 2
            }else if(offSetIndex == spanCount) {
                outRect.left = itemSpacing / 2
                outRect.right = 0
            }else {
                outRect.left = itemSpacing / 2
                outRect.right = itemSpacing / 2
            }
        }
    }

    companion object {
        private const val TAG = "SkuListItemDecoration"
    }
}

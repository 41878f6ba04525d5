/*
 * Gives each grid cell offsets so that the gap between neighbouring cells equals the configured
 * spacing and every cell in a row loses the same total width. getItemOffsets takes the span count
 * from a GridLayoutManager or a StaggeredGridLayoutManager, works out the cell's column and row
 * from its adapter position, and splits the spacing in proportion.
 */
package com.quaronia.main.views.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.ceil

/**
 * 用于GridView中间spacing装饰的类，确保格子间spacing相等且view大小不会因node
 * offset的修改而被修改，仅限于不scroll的网格使用。
 *
 */
class GridItemDecoration : RecyclerView.ItemDecoration {
    private var horizontalSpacing = 0
    private var verticalSpacing = 0

    constructor(spacing : Int) : this(spacing, spacing)

    constructor(horizontalSpacing : Int,verticalSpacing : Int) {
        this.horizontalSpacing = horizontalSpacing
        this.verticalSpacing = verticalSpacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any other layout manager, a missing adapter or an empty adapter returns early, keeping
        // the zero offsets set by the base call.
        super.getItemOffsets(outRect, view, parent, state)
        var mSpanCount = 0
        if (parent.layoutManager is GridLayoutManager) {
            mSpanCount = (parent.layoutManager as GridLayoutManager).spanCount
        }
        if (parent.layoutManager is StaggeredGridLayoutManager) {
            mSpanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount
        }
        if (parent.adapter == null || mSpanCount == 0) {
            return
        }

        //当前是第几个item(从0开始的值)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.getItemCount()
        if (itemCount == 0) {
            return
        }
        //当前是第几列(从1开始的值)
        val currColSite = childAdapterPosition % mSpanCount + 1
        //最多有多少列
        val maxColSite = mSpanCount
        //最多有多少行
        val maxRowSite = if (itemCount % mSpanCount == 0) itemCount / mSpanCount else itemCount / mSpanCount + 1
        //当前是第几行(从1开始的值)
        val currRowSite = childAdapterPosition / mSpanCount + 1

        //第n列，左边间隙为horizontalSpacing/mSpanCount*(n-1),右边间隙也是它的补
        outRect.left = ceil(horizontalSpacing * 1f * (currColSite - 1) / maxColSite.toFloat()).toInt()
        // With horizontalSpacing 30 and 3 columns, left/right come out as 0/20, 10/10 and 20/0.
        // Each adjacent gap is then 20+10 = 30 and every cell gives up 20. ceil can add a pixel
        // when the division isn't exact.
        outRect.right = ceil(horizontalSpacing * 1f * (maxColSite - currColSite) / maxColSite.toFloat()).toInt()

        //第n行，上边间隙为verticalSpacing/maxRowSite*(n-1),下边间隙也是它的补
        outRect.top = ceil(verticalSpacing * 1f * (currRowSite - 1) / maxRowSite.toFloat()).toInt()
        // Rows split the spacing over maxRowSite the same way: 7 items in 3 columns make 3 rows,
        // so with verticalSpacing 30 the top/bottom pairs are 0/20, 10/10 and 20/0.
        outRect.bottom = ceil(verticalSpacing * 1f * (maxRowSite - currRowSite) / maxRowSite.toFloat()).toInt()
    }

    companion object {
        private const val TAG = "GridItemDecoration"
    }
}

/*
 * Shows a titled two-column grid of sale information cells. The constructors call initView, which
 * inflates the layout and gives the RecyclerView a GridLayoutManager, an adapter that creates
 * BatchBuyAuctionInfoItemView cells, and a decoration that paints the background and spaces the
 * cells. bindSaleInfo then sets the title, pads the item list to fill the last row, and hands the
 * list to the adapter.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.main.R
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailConfig.SaleInfo
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailConfig.SaleInfoItem
import com.quaronia.main.databinding.ViewBatchBuyAuctionInfoBinding

/**
 * 批量求购商品拍卖信息view
 *
 */
class BatchBuyAuctionInfoView : RelativeLayout {

    private lateinit var binding: ViewBatchBuyAuctionInfoBinding

    /**
     * Number of grid columns, shared by the layout manager, the first-row test in getItemOffsets
     * and the padding in bindSaleInfo.
     */
    private val columnCount = 2
    /**
     * Only cell creation is overridden here, and each cell is built from the parent's context.
     */
    private val adapter = object : RecyclerViewAdapterBase<SaleInfoItem, BatchBuyAuctionInfoItemView>() {
        override fun onCreateItemView(parent: ViewGroup, viewType: Int): BatchBuyAuctionInfoItemView {
            return BatchBuyAuctionInfoItemView(parent.context)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        binding = ViewBatchBuyAuctionInfoBinding.inflate(LayoutInflater.from(context), this, true)

        binding.starPiecesView.layoutManager = GridLayoutManager(context, columnCount)
        binding.starPiecesView.adapter = adapter
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.background_color)
        val spacing = 2
        binding.starPiecesView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                // An ItemDecoration's onDraw runs before the children are drawn, so filling the
                // canvas here makes the gaps left by getItemOffsets show the background color.
                c.drawColor(ContextCompat.getColor(context, R.color.background_color))
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val layoutManager = view.layoutParams as? GridLayoutManager.LayoutParams
                val left: Int
                val right: Int
                // With spacing 2, a cell in span 0 gets left 2 and right 1, and a cell in span 1
                // gets left 1 and right 2. The outer edges therefore get 2 and the middle gap gets
                // 1 + 1 = 2. If the layout params are not grid params, the cell falls to the else
                // branch.
                if (layoutManager?.spanIndex == 0) {
                    left = spacing
                    right = left / 2
                } else {
                    right = spacing
                    left = right / 2
                }
                // first row gets a top spacing, every row gets a bottom spacing
                outRect[left, if (position < columnCount) spacing else 0, right] = spacing
            }
        })
    }

    fun bindSaleInfo(saleInfo: SaleInfo?) {
        saleInfo ?: return
        binding.starPiecesTipIcon.text = saleInfo.title ?: ""

        // Padding items are added to the caller's list itself. Binding the same SaleInfo again
        // adds nothing, because its size is then a multiple of columnCount. A null list returns
        // after the title is set, and the adapter keeps whatever it held.
        val list = saleInfo.list ?: return
        val size = list.size
        // For example, 5 items give a remainder of 1, so one empty SaleInfoItem is added to make
        // 6, while 4 items add none.
        val remainder = size % columnCount
        // pad the last row with empty items so the grid stays filled
        if (remainder > 0) {
            repeat(columnCount - remainder) {
                list.add(SaleInfoItem())
            }
        }
        adapter.update(list)
    }
}

/*
 * Shows a card book's detail items as a grid of three columns that does not scroll by itself, so
 * the page around it does all the scrolling. Each of the three constructors runs the same setup,
 * and setData hands the book's detail items to the one adapter created with the view.
 */
package com.quaronia.main.shop.card.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.main.shop.card.adapter.CardGridAdapter
import com.quaronia.main.shop.enumerable.CardBookDetail

/**
 * 卡册详情卡片网格: the book's cards, three to a row, scrolled with the page
 */
class BookDetailCardGridView : RecyclerView, CardBookDetailRenderer {
    private val cardAdapter = CardGridAdapter()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Only the detail items are used, so other parts of the book have no effect on this grid.
     */
    override fun setData(data: CardBookDetail) {
        cardAdapter.setList(data.detailItems)
    }

    private fun initViews(context: Context) {
        layoutManager = GridLayoutManager(context, 3)
        // With nested scrolling off, a fling on the grid is not handled as a separate inner
        // scroll, and the grid moves with the page.
        isNestedScrollingEnabled = false
        adapter = cardAdapter
    }
}

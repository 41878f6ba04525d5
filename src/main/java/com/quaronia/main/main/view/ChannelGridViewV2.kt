/*
 * Shows category cards in one non-paged RecyclerView grid whose column count, spacing and height
 * come from the size of the first page. initView attaches a CategoryItemAdapter and opens a card's
 * linkUrl through Router on click. setCategories chooses the grid, swaps the item decoration only
 * when it changes, and flattens every page into one list. It then resets the adapter only when
 * that list differs from the current data.
 */
package com.quaronia.main.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import args.SizeConverter
import com.quaronia.main.databinding.ViewCategoryGridV2Binding
import com.quaronia.main.main.adapter.CategoryPagerAdapter
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.main.views.itemdecoration.GridItemDecoration
import com.quaronia.utils.Log

class ChannelGridViewV2 : FrameLayout {
    private lateinit var binding: ViewCategoryGridV2Binding
    private var smallSizeStyle = false
    /**
     * Tracks the decoration now attached, so setCategories can remove it before adding another.
     * Adding one twice would apply its spacing twice.
     */
    private var currentDecoration: GridItemDecoration? = null

    private val adapter = CategoryPagerAdapter.CategoryItemAdapter()

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    /**
     * Kotlin runs these initializers before the constructor body calls initView. Spacing is 11
     * units for four or more columns and 8 for fewer than four.
     */
    private val largeDecoration = GridItemDecoration(SizeConverter.toPxWidthI(11))
    private val smallDecoration = GridItemDecoration(SizeConverter.toPxWidthI(8))

    private fun initView(context: Context) {
        binding = ViewCategoryGridV2Binding.inflate(LayoutInflater.from(context), this, true)

        // With no item animator, setList swaps the cards without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A card with a null or empty linkUrl does nothing when clicked.
            if (!item.linkUrl.isNullOrEmpty()) {
                Router.openUrl(item.linkUrl, context)
            }
        }
    }

    fun setLineVisible(visible: Boolean) {
        binding.line.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCategories(list: List<List<SkuDiscoverHeaderData.CategoryCard>>) {
        if (list.isEmpty()) {
            return
        }
        // Only the first page sets the columns and height, but cards from later pages are still
        // added to the grid below.
        val categories: List<SkuDiscoverHeaderData.CategoryCard> = list[0]
        val layoutParams = binding.root.layoutParams

        val currentDecoration: GridItemDecoration
        // Below five cards, the column count equals the card count. Three cards give 3 columns,
        // each card marked selected with rowIndex 4, columnIndex 86 and maxRows 3, at height 98
        // with the small spacing. Four cards give 4 columns at height 94. Five or more give 5
        // columns that wrap their content.
        val count: Int = if (categories.size < 5) {
            val size = categories.size
            if (size < 4) {
                categories.forEach {
                    it.selected = true
                    it.rowIndex = SizeConverter.toPxWidthI(4)
                    it.columnIndex = SizeConverter.toPxWidthI(86)
                    it.maxRows = size
                }
                layoutParams.height = SizeConverter.toPxWidthI(98)
                currentDecoration = smallDecoration
            } else {
                layoutParams.height = SizeConverter.toPxWidthI(94)
                currentDecoration = largeDecoration
            }
            size
        } else {
            smallSizeStyle = false
            currentDecoration = largeDecoration
            layoutParams.height = LayoutParams.WRAP_CONTENT
            5
        }

        // A new GridLayoutManager is set on each call, so the span count follows the latest first
        // page.
        binding.recyclerView.layoutManager = GridLayoutManager(context, count)

        // swap the item spacing only when it changes
        if (this.currentDecoration == null) {
            binding.recyclerView.addItemDecoration(currentDecoration)
        } else if (this.currentDecoration != currentDecoration) {
            binding.recyclerView.removeItemDecoration(this.currentDecoration!!)
            binding.recyclerView.addItemDecoration(currentDecoration)
        }
        this.currentDecoration = currentDecoration

        binding.root.layoutParams = layoutParams

        // Cards from every page go, in order, into one flat list.
        val mutableData = mutableListOf<SkuDiscoverHeaderData.CategoryCard>()
        list.forEach { row ->
            row.forEach {
                mutableData.add(it)
            }
        }

        val items = adapter.data
        if (items.isEmpty()) {
            adapter.setList(mutableData)
        } else {
            // only reset the list when the cards changed
            var same = items.size == mutableData.size
            // Compares card by card with equals. return@forEachIndexed only skips to the next
            // card, and same stays false once set.
            if (same) {
                items.forEachIndexed { index, objects ->
                    val objects2 = mutableData[index]
                    if (objects != objects2) {
                        same = false
                        return@forEachIndexed
                    }
                }
            }
            Log.i(TAG, "same : $same")
            if (!same) {
                adapter.setList(mutableData)
            }
        }
    }

    fun isListEmpty(): Boolean {
        // Reflects the adapter's data, which setCategories fills.
        return adapter.data.isEmpty()
    }

    fun setSmallSizeStyle(smallSize: Boolean) {
        smallSizeStyle = smallSize
    }

    companion object {
        private const val TAG = "CategoryGridView"
    }
}

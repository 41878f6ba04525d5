/*
 * Shows category cards as horizontally paged grid pages with a dot indicator, and sizes itself
 * from the screen width. initView inflates the layout, styles the indicator and attaches a
 * CategoryPagerAdapter to the ViewPager. setCategories then picks the height from the page count,
 * trims each page to five cards, and rebinds the pager and indicator only when the cards differ
 * from what the adapter holds. Call setSmallSizeStyle before setCategories, because only a
 * single-page call reads the flag.
 */
package com.quaronia.main.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewCategoryGridBinding
import com.quaronia.main.main.adapter.CategoryPagerAdapter
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData
import com.quaronia.utils.Log
import com.zhpan.indicator.option.IndicatorOptions
import kotlin.math.min

class ChannelGridView : FrameLayout {
    private lateinit var binding: ViewCategoryGridBinding
    /**
     * Set through setSmallSizeStyle, and cleared again by any setCategories call with more than
     * one page.
     */
    private var smallSizeStyle = false

    /**
     * Kotlin runs this null initializer before the constructor body calls initView, so the adapter
     * assigned there is not overwritten.
     */
    private var pagerAdapter: CategoryPagerAdapter? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewCategoryGridBinding.inflate(LayoutInflater.from(context), this, true)

        val options = IndicatorOptions()
        options.setIndicatorStyle(0)
        options.setSlideMode(0)
        // Each dot is 4 units tall and 4 wide in both states, and dots are 4 apart, all scaled by
        // the same width-based converter.
        options.setSliderHeight(SizeConverter.toPxWidthI(4))
        options.setSliderGap(SizeConverter.toPxWidthI(4))
        options.setSliderWidth(SizeConverter.toPxWidthI(4), SizeConverter.toPxWidthI(4))
        options.setSliderColor(
            ContextCompat.getColor(
                context,
                R.color.nice_color_f2f2f2
            ),
            ContextCompat.getColor(
                context,
                R.color.main_color
            )
        )

        binding.indicatorView.setIndicatorOptions(options)

        pagerAdapter = CategoryPagerAdapter(context)
        binding.viewpager.adapter = pagerAdapter
    }

    fun setLineVisible(visible: Boolean) {
        binding.line.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCategories(list: List<List<SkuDiscoverHeaderData.CategoryCard>>) {
        // Returns without doing anything when no adapter is attached.
        val pagerAdapter = pagerAdapter ?: return

        // Five columns share what is left after four gaps of 11 and a margin of 16. For example,
        // if ScreenUtils.getScreenWidth() is 375 and the units are unscaled, the width is (375 - 44 - 16) / 5 = 63.
        val width =
            (ScreenUtils.getScreenWidth() - SizeConverter.toPxWidthI(11) * 4 - SizeConverter.toPxWidthI(16)) /
                5
        val layoutParams = binding.root.layoutParams
        // With more than one page, the height is the column width plus 35 units, e.g. 63 + 35 =
        // 98. The indicator shows, and the grid mode and small flag are cleared, so a later single
        // page uses the normal style unless setSmallSizeStyle is called again.
        if (list.size > 1) {
            smallSizeStyle = false
            pagerAdapter.setGridMode(false)
            layoutParams.height = width + SizeConverter.toPxWidthI(35)
            binding.indicatorView.visibility = View.VISIBLE
        } else {
            // A single page defaults to the width plus 30, e.g. 93 for width 63, and the small
            // style below may replace this.
            layoutParams.height = width + SizeConverter.toPxWidthI(30)
            // The small style changes the caller's cards in list[0] in place when there is a page.
            if (smallSizeStyle && list.isNotEmpty()) {
                // For example, three cards are each marked selected with rowIndex 4 and
                // columnIndex 86 in pixels and maxRows 3, and the height becomes 98 units. Exactly
                // four cards get maxRows 4 and a height of 94. Seven cards get maxRows 5 and keep
                // the width-based height.
                val size = list[0].size
                list[0].forEach {
                    if (size < 4) {
                        it.selected = true
                        it.rowIndex = SizeConverter.toPxWidthI(4)
                        it.columnIndex = SizeConverter.toPxWidthI(86)
                    }
                    it.maxRows = min(5, size)
                }
                if (size < 4) {
                    layoutParams.height = SizeConverter.toPxWidthI(98)
                } else if (size == 4) {
                    layoutParams.height = SizeConverter.toPxWidthI(94)
                }
            }
            binding.indicatorView.visibility = View.GONE
        }
        // Reassigning the params applies the new height through a layout request.
        binding.root.layoutParams = layoutParams

        // each page shows at most five cards
        val categories = mutableListOf<List<SkuDiscoverHeaderData.CategoryCard>>()
        list.forEach { row ->
            if (row.size <= 5) {
                categories.add(row)
            } else {
                categories.add(row.subList(0, 5))
            }
        }

        val items = pagerAdapter.getItems()
        if (items.isEmpty()) {
            pagerAdapter.setItems(categories)
            // The indicator is set up after setItems so it reads the new page count.
            binding.indicatorView.setupWithViewPager(binding.viewpager)
        } else {
            // only rebind the pages when the cards changed
            var same = items.size == list.size
            if (same) {
                items.forEachIndexed { index1, objects ->
                    val objects2 = list[index1]
                    if (objects.size != objects2.size) {
                        same = false
                        return@forEachIndexed
                    }
                    for (index2 in objects.indices) {
                        if (objects[index2] != objects2[index2]) {
                            same = false
                            break
                        }
                    }
                }
            }
            Log.i(TAG, "same : $same")
            if (!same) {
                pagerAdapter.setItems(categories)
                binding.indicatorView.setupWithViewPager(binding.viewpager)
            }
        }
    }

    fun isAdapterEmpty(): Boolean {
        // True when there is no adapter or it reports zero pages.
        return pagerAdapter == null || pagerAdapter?.getCount() == 0
    }

    fun setSmallSizeStyle(smallSize: Boolean) {
        // Also switches the adapter's grid mode at once, so it takes effect even before the next
        // setCategories.
        smallSizeStyle = smallSize
        pagerAdapter?.setGridMode(smallSize)
    }

    companion object {
        private const val TAG = "CategoryGridView"
    }
}

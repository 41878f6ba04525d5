/*
 * A RecyclerView subclass that shows SKU filter categories as a row of chips. Each chip's label,
 * arrow and colours follow the category's options and their checked state. setData picks the
 * layout: a grid with one column per category when there are fewer than five, otherwise a
 * horizontal list. It hands the list to the nested FilterAdapter for binding. Taps go through
 * onItemClick, which keeps at most one expanded category, tracked by selectedPosition, and reports
 * the category to the SkuFilterListener; any scroll calls that listener's onReset.
 */
package com.quaronia.main.shop.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.SkuFilterListener
import args.SizeConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ItemClassifyFilterBinding
import com.quaronia.main.shop.enumerable.SkuFilterData
import com.quaronia.main.shop.enumerable.SkuFilterData.SkuFilterCategory
import com.quaronia.main.views.itemdecoration.GridItemDecoration

@SuppressLint("NotifyDataSetChanged")
class ClassificationFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val adapter: FilterAdapter = FilterAdapter()
    /**
     * Adapter index of the expanded category, or -1 when none is expanded; setData and
     * clearSortSelection reset it.
     */
    private var selectedPosition: Int = -1
    /**
     * Copy of the list passed to setData, which updateCategory searches; getData returns this same
     * list object.
     */
    private var data = ArrayList<SkuFilterData.SkuFilterCategory>()
    private var sortBarChangeListener: SkuFilterListener? = null
    private var sortPopShow = false
    /**
     * The current decoration is kept so setData can remove it before adding the one for a new
     * layout manager, so spacing is not applied twice.
     */
    private var itemDecoration: ItemDecoration?=null

    init {
        init(context)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init(context: Context) {
        // With no item animator, the full rebinds after each tap redraw without change animations.
        itemAnimator = null
        setAdapter(adapter)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                sortBarChangeListener?.onReset()
            }
        })
        adapter.setOnItemClickListener { _, _, position: Int ->
            onItemClick(position)
        }
    }

    /**
     * Taps act only when a listener is set and its isChecked is true; a category whose itemCount
     * is zero or less is ignored.
     */
    private fun onItemClick(position: Int) {
        sortBarChangeListener?.let {
            if (it.isChecked) {
                val item = adapter.getItem(position)

                if (item.itemCount <= 0) {
                    return
                }

                // With exactly one option, the tap flips that option's checked flag and still
                // toggles expansion below.
                if (item.itemCount == 1) {
                    item.list[0].checked = !item.list[0].checked
                }

                // Tapping the expanded category collapses it and clears the selection. Tapping
                // another collapses the previous one first. Example: selectedPosition is 2 and
                // position 4 is tapped, so item 2 collapses, selectedPosition becomes 4 and item 4
                // expands.
                if (item.expanded) {
                    sortPopShow = false
                    adapter.isSortPopShow = false
                    selectedPosition = -1
                } else {
                    sortPopShow = true
                    adapter.isSortPopShow = true
                    if (selectedPosition >= 0) {
                        adapter.getItem(selectedPosition).expanded = false
                    }
                    selectedPosition = position
                }

                item.expanded = !item.expanded
                // Full refresh, because both the old and new positions change, and so can every
                // arrow, which depends on isSortPopShow.
                adapter.notifyDataSetChanged()
                sortBarChangeListener?.onCategorySelected(item)
            }
        }
    }

    /**
     * Collapses the tracked category and drops the popup arrow state without calling the listener.
     */
    fun clearSortSelection() {
        sortPopShow = false
        adapter.isSortPopShow = false
        if (selectedPosition >= 0) {
            adapter.getItem(selectedPosition).expanded = false
        }
        selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    /**
     * 更新sku分类
     *
     * @param category       新的sku分类
     * @param curExpanded 是否继承当前的展开状态
     */
    fun updateCategory(category: SkuFilterData.SkuFilterCategory?, curExpanded: Boolean = false) {
        // A null category or an empty list leaves everything unchanged.
        if (category == null || data.isEmpty()) {
            return
        }
        for (i in data.indices) {
            // The first entry matching both id and name is replaced. When curExpanded is true, the
            // new object inherits the old expanded flag; otherwise it keeps its own. With no
            // match, nothing changes.
            if (TextUtils.equals(data[i].id, category.id)
                && TextUtils.equals(data[i].name, category.name)
            ) {
                val expanded = data[i].expanded
                if (curExpanded) {
                    category.expanded = expanded
                }

                data[i] = category
                // Replaces the adapter's entry at the same index, so data and the adapter stay
                // aligned.
                adapter.setData(i, category)
                break
            }
        }
    }

    fun setData(list: List<SkuFilterData.SkuFilterCategory>?) {
        // A null or empty list hides the view and leaves the previous data in place.
        if (list.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        // The span count equals the list size, so a grid is rebuilt when the count differs from
        // the adapter's current count. Example: 3 categories give 3 equal columns. For five or
        // more, a horizontal list is built only when switching away from a grid or from no
        // manager.
        val gridLayout = list.size < 5
        if (gridLayout) {
            if (layoutManager == null
                || layoutManager !is GridLayoutManager
                || list.size != adapter.itemCount
            ) {
                layoutManager = GridLayoutManager(context, list.size)
                if (itemDecoration != null){
                    removeItemDecoration(itemDecoration!!)
                }
                itemDecoration = GridItemDecoration(SizeConverter.toPxWidthI(8))
                addItemDecoration(itemDecoration!!)
            }
        } else {
            if (layoutManager == null || layoutManager is GridLayoutManager) {
                layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
                if (itemDecoration != null){
                    removeItemDecoration(itemDecoration!!)
                }
                itemDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Only a right-hand gap is added between chips in the horizontal row.
                        outRect.right = SizeConverter.toPxWidthI(8)
                    }
                }
                addItemDecoration(itemDecoration!!)
            }
        }
        // Old positions mean nothing in the new list, so the selection is cleared; expanded flags
        // on the incoming items are not reset.
        selectedPosition = -1
        data.clear()
        data.addAll(list)
        // Set before setList so the rows bound for this list use the matching width mode.
        adapter.setIsGridLayoutManager(gridLayout)
        adapter.setList(list)
    }

    fun getData(): List<SkuFilterData.SkuFilterCategory> = data

    fun setOnSortBarChangeListener(listener: SkuFilterListener?) {
        sortBarChangeListener = listener
    }

    class FilterAdapter : BaseQuickAdapter<SkuFilterCategory, BaseViewHolder>(
        R.layout.item_classify_filter,
        null
    ) {
        var isSortPopShow = false
        private var gridLayout = false

        fun setIsGridLayoutManager(isGrid: Boolean) {
            gridLayout = isGrid
        }

        /**
         * With no options, the text is the category name. With one option, it is that option's
         * name. With several, it is the names of the checked options joined by commas, e.g.
         * "Red,Blue" with the trailing comma cut off. If none are checked, it falls back to the
         * category name.
         */
        private fun getDisplayText(category: SkuFilterCategory): String? {
            val list = category.list
            if (list.isNullOrEmpty()) {
                return category.name
            }

            var text = category.name
            if (list.size == 1) {
                text = list[0].name
            } else {
                val stringBuilder = StringBuilder()
                for (item in list) {
                    val name = item.name
                    if (!name.isNullOrEmpty() && item.checked) {
                        stringBuilder.append(item.name).append(",")
                    }
                }
                if (stringBuilder.length > 0) {
                    text = stringBuilder.substring(0, stringBuilder.length - 1)
                }
            }
            return text
        }

        private fun setArrowIcon(
            view: ImageView,
            category: SkuFilterCategory
        ) {
            // While the popup flag is set, the expanded category gets the select icons and the
            // others the collapsed ones. With the flag off, all use the collapsed icons. Within
            // each case, having a checked option decides the variant.
            val bottomDrawable = isSortPopShow
            if (bottomDrawable) {
                if (category.expanded) {
                    if (category.hasCheckedItem()) {
                        view.setImageResource(R.drawable.haohuo_tab_price_rise_select_white)
                    } else {
                        view.setImageResource(R.drawable.haohuo_tab_zonghe_shouqi_select)
                    }
                } else {
                    if (category.hasCheckedItem()) {
                        view.setImageResource(R.drawable.haohuo_tab_price_rise_normal_white)
                    } else {
                        view.setImageResource(R.drawable.haohuo_tab_zonghe_zhankai_select)
                    }
                }
            } else {
                if (category.hasCheckedItem()) {
                    view.setImageResource(R.drawable.haohuo_tab_price_rise_normal_white)
                } else {
                    view.setImageResource(R.drawable.haohuo_tab_zonghe_zhankai_select)
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: SkuFilterCategory) {
            val binding = ItemClassifyFilterBinding.bind(holder.itemView)
            val layoutParams = binding.root.layoutParams
            // Grid chips fill their column; list chips size to their text.
            if (gridLayout){
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }else{
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.root.layoutParams = layoutParams
            binding.root.isSelected = item.hasCheckedItem()

            binding.tvName.text = getDisplayText(item)
            // The arrow shows only when a category has more than one option.
            if (item.list.isNullOrEmpty() || item.list.size <= 1) {
                binding.ivArrow.visibility = View.GONE
            } else {
                binding.ivArrow.visibility = View.VISIBLE
                setArrowIcon(binding.ivArrow, item)
            }

            // Any checked option gives white text and a selected root; otherwise the text uses
            // main_color.
            val color: Int = if (item.hasCheckedItem()) {
                ContextCompat.getColor(context, R.color.white)
            } else {
                ContextCompat.getColor(context, R.color.main_color)
            }
            binding.tvName.setTextColor(color)
        }

        /**
         * Resets arrows to the collapsed look but leaves each category's expanded flag and the
         * view's selectedPosition as they are.
         */
        fun onHideSortPopView() {
            isSortPopShow = false
            notifyDataSetChanged()
        }
    }
}

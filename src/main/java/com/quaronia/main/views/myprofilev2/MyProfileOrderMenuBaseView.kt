/*
 * Lays out an order menu as a titled header above a horizontal row of item views. Subclasses
 * decide how an item view is created and filled, and this class handles where it goes. Callers set
 * the header with setTitleAndTips and setTitleClickListener, then pass a list to setItems.
 * setItems gets views through the inner ItemViewBinder, which calls back into createItemView and
 * bindItemView. Subclasses route clicks to onViewClickListener.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import args.dpToPxWidth
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewProfileOrderMenuBaseBinding
import com.quaronia.utils.ScreenUtils

/**
 * 订单菜单基类
 *
 * @param D 主标题的数据类型
 * @param T 菜单项本身
 *
 */
abstract class MyProfileOrderMenuBaseView<D, T> : LinearLayout {

    private lateinit var binding: ViewProfileOrderMenuBaseBinding

    /**
     * Divisor for the item width in setItems, so four items together span the screen width.
     */
    private val columnCount = 4

    /**
     * Supplies item views across setItems calls, and its create and bind hooks forward to the
     * subclass.
     */
    private val itemAdapter = ItemViewBinder()

    var onViewClickListener: OnViewClickListener<D, T>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so the binding is always inflated before any setter
     * can touch it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding(context)
    }

    abstract fun createItemView(): View
    abstract fun bindItemView(itemView: View, itemData: T)

    /**
     * Caps the shown count: 9999 stays "9999", and 10000 becomes "9999+".
     */
    fun formatCount(count: Int): String = if (count > 9999) "9999+" else count.toString()

    fun initBinding(context: Context) {
        binding = ViewProfileOrderMenuBaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null listener leaves any earlier listener in place rather than clearing it.
     */
    fun setTitleClickListener(listener: OnClickListener?) {
        listener?.also {
            binding.viewItemTitle.setOnClickListener(listener)
        }
    }

    /**
     * 回收菜单中原有的视图
     */
    private fun removeOldDividers() {
        // The filter matches every child whose id differs from the divider id, so views that carry
        // the divider id are excluded.
        itemAdapter.recycleAllViews(binding.llMenu) { itemView ->
            itemView.id != R.id.view_my_profile_base_menu_divider_line
        }
    }

    /**
     * 填充菜单数据
     */
    fun setItems(items: List<T>?) {
        // An empty or null list hides the row and returns before the old views are recycled, so
        // they stay attached while hidden.
        if (items.isNullOrEmpty()) {
            binding.llMenu.visibility = View.GONE
            return
        } else {
            binding.llMenu.visibility = View.VISIBLE
        }

        // Integer division: a 1080 px wide screen gives 270 px per item, and 1081 px also gives
        // 270.
        val itemWidth = ScreenUtils.getScreenWidthPx().div(columnCount)
        removeOldDividers()

        items.forEachIndexed { index, item ->
            val itemView = inflateItemView(item)
            val itemLayoutParams = LinearLayout.LayoutParams(
                itemWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }

            binding.llMenu.addView(itemView, itemLayoutParams)
            // The divider is inserted only after the first item, which separates it from the rest.
            // It carries a fixed id so both recycler filters can tell it apart from items.
            if (index == 0) {
                val dividerView = View(context).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.eee
                        )
                    )
                    id = R.id.view_my_profile_base_menu_divider_line
                }
                val dividerLayoutParams = LinearLayout.LayoutParams(
                    0.5.dpToPxWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                binding.llMenu.addView(dividerView, dividerLayoutParams)
            }
        }
    }

    /**
     * 设置标题和按钮文案
     */
    fun setTitleAndTips(title: String?, tips: String?) {
        title?.also {
            binding.viewItemTitle.setTitle(it)
        }
        tips?.also {
            binding.viewItemTitle.setRightTips(it)
        }
        // The right tips are shown even when tips is null, and in that case the earlier text
        // remains.
        binding.viewItemTitle.showRightTips(true)
    }

    /**
     * 填充菜单项视图
     */
    private fun inflateItemView(itemData: T): View = itemAdapter.obtainView(itemData) { itemView ->
        itemView.id != R.id.view_my_profile_base_menu_divider_line
    }

    /**
     * 菜单项视图
     */
    private inner class ItemViewBinder : ViewRecycler<T>() {
        override fun createView(): View = createItemView()

        override fun bindView(view: View, data: T) {
            bindItemView(view, data)
        }
    }

    interface OnViewClickListener<D, T> {
        /**
         * 主标题点击
         */
        fun onTitleClicked(data: D)

        /**
         * 菜单点击
         */
        fun onItemClicked(data: T)
    }
}

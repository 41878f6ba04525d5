/*
 * View-based PagerAdapter in which subclasses create a view for each position and bind the item at
 * that position into it. Views are cached by position and rebound each time the pager instantiates
 * them again. setItems replaces the data and drops the cache.
 */
package com.quaronia.main.base.vp

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class BasePagerAdapter<T>(private val context: Context) : PagerAdapter() {
    private var itemList: ArrayList<T> = ArrayList()
    /**
     * Keyed by position; entries stay in the cache after destroyItem removes their view from the
     * container.
     */
    private var viewCache: SparseArray<View> = SparseArray()

    fun setItems(list: List<T>) {
        itemList.clear()
        itemList.addAll(list)
        // A new cache is made so that views built for the old items are not reused for new
        // positions.
        viewCache = SparseArray(list.size)
        notifyDataSetChanged()
    }

    abstract fun createView(position: Int): View

    protected abstract fun bindItem(vItem: View, t: T, position: Int)

    override fun getCount(): Int = itemList.size

    /**
     * instantiateItem returns the view itself as the page key, so identity comparison is enough
     * here.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached view is reused, and only on a miss is createView called; either way the view is
        // rebound below.
        val view: View = viewCache.get(position) ?: createView(position).also {
            viewCache.put(position, it)
        }
        bindItem(view, getItem(position), position)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    protected fun getContext(): Context = context
    protected fun getItemList(): ArrayList<T> = itemList
    /**
     * Replaces the list without clearing viewCache or calling notifyDataSetChanged.
     */
    protected fun setItemList(list: ArrayList<T>) {
        this.itemList = list
    }

    /**
     * Returns the live backing list, so changes made through it affect getCount and getItem.
     */
    fun getItems(): MutableList<T> = itemList
    fun getItem(position: Int): T = itemList[position]
}

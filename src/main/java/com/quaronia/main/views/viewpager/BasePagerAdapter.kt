/*
 * Base ViewPager adapter that holds a list of items and caches one page view per position. It
 * creates a view through createView the first time a position is shown and binds it with bindItem
 * every time. getItemPosition returns POSITION_NONE so notifyDataSetChanged rebuilds all pages.
 */
package com.quaronia.main.views.viewpager

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class BasePagerAdapter<T>(protected val context: Context) : PagerAdapter() {
    protected var items = ArrayList<T>()
    private var viewCache = SparseArray<View>()

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key object.
        return view === obj
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    fun replaceItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        // A new empty cache keeps views built for the old items from being reused for the new
        // ones.
        viewCache = SparseArray(list.size)
        notifyDataSetChanged()
    }

    fun getItemList(): List<T> {
        return items
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // destroyItem only detaches the view, so it stays cached and is bound again here.
        var view = viewCache[position]
        if (view == null) {
            view = createView(position)
            viewCache.put(position, view)
        }
        bindItem(view, getItem(position), position)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun getItem(position: Int): T {
        // Throws for a position outside the current list.
        return items[position]
    }

    abstract fun createView(position: Int): View

    protected abstract fun bindItem(view: View, item: T, position: Int)
}

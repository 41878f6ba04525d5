/*
 * Keeps a small pool of detached views so that subclasses can reuse them instead of creating new
 * ones. recycleAllViews moves a container's children into the pool, up to maxPoolSize, and empties
 * the container. obtainView takes a view from the pool, or creates one with createView, and binds
 * the item to it through bindView in both cases.
 */
package com.quaronia.main.views.myprofilev2

import android.view.View
import android.view.ViewGroup
import java.util.LinkedList

/**
 * @Description: 自行缓存、创建并复用View
 */
abstract class ViewRecycler<T> {

    /**
     * 获取对应的View
     */
    abstract fun createView(): View

    /**
     * Bind数据到View上
     */
    abstract fun bindView(view: View, item: T)

    /**
     * 最大缓存个数，可不设置
     */
    var maxPoolSize = 5

    private var pool: LinkedList<View> = LinkedList<View>();

    /**
     * 回收一个View
     */
    private fun recycleView(v: View, filter: (View) -> Boolean = { true }) {
        if (canRecycle(v, filter)) {
            pool.add(v)
        }
    }

    /**
     * 获取一个View
     */
    fun obtainView(item: T, filter: (View) -> Boolean = { true }): View {
        var v = pool.poll()
        // If the filter rejects a pooled view, that view is dropped rather than returned to the
        // pool, and a new one is created.
        var canUse = v != null && filter.invoke(v)
        if (!canUse) {
            v = createView();
        }
        bindView(v, item)
        return v
    }

    /**
     * 回收指定ViewGroup中所有View
     */
    fun recycleAllViews(vg : ViewGroup?, filter: (View) -> Boolean = { true }) {
        vg?.let {
            for (i in 0 until vg.childCount) {
                recycleView(vg.getChildAt(i)!!, filter)
            }
            // The children must be removed after pooling so that the pooled views have no parent
            // and can be added to another container.
            vg.removeAllViews()
        }
    }

    private fun canRecycle(v: View, filter: (View) -> Boolean = { true }): Boolean {
        // With the default size of 5 and eight accepted children, only the first five are pooled.
        return filter.invoke(v) && pool.size < maxPoolSize
    }
}

/*
 * Scrolls the list on its own by posting a ScrollTask that moves the content 2 pixels on both axes
 * and then posts itself again after autoTimeSpace milliseconds. The scrolling and autoScrollEnable
 * flags decide whether that chain goes on. A finger down pauses it, and lifting or cancelling the
 * touch restarts it.
 */
package com.quaronia.main.views.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoScrollRecyclerView : RecyclerView {
    private var scrollTask: ScrollTask? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * 各项参数初始化
     */
    private fun init() {
        // ScrollTask holds the view only weakly, so a pending post does not keep a detached view
        // alive.
        scrollTask = ScrollTask(this)
    }

    /**
     * 是否允许滚动
     */
    private var autoScrollEnable = true

    /**
     * 滚动时间间隔
     */
    private var autoTimeSpace: Long = DEFAULT_INTERVAL

    /**
     * 是否反方向滚动
     */
    private var scrollReverse: Boolean = false

    fun setAutoScrollEnable(autoScroll: Boolean) {
        autoScrollEnable = autoScroll
    }

    /**
     * 设置自动滚动时间间隔
     */
    fun setAutoTimeSpace(timeSpace: Long) {
        // A zero or negative interval is ignored and the previous interval is kept.
        if (timeSpace <= 0) {
            return
        }
        autoTimeSpace = timeSpace
    }

    /**
     * 设置是否反方向滚动
     *
     * @param reverse
     */
    fun setScrollReverse(reverse: Boolean) {
        this.scrollReverse = reverse
    }

    /**
     * 是否处于滚动中
     */
    private var scrolling = false

    /**
     * 开始滚动
     */
    fun startAutoScroll() {
        if (scrolling) {
            // Removing the pending post first keeps a single chain running, since two chains would
            // double the speed.
            stopAutoScroll()
        }
        autoScrollEnable = true
        scrolling = true
        postDelayed(scrollTask, autoTimeSpace)
    }

    /**
     * 停止滚动
     */
    fun stopAutoScroll() {
        scrolling = false
        this.removeCallbacks(scrollTask)
    }

    private var touchEnable = true

    fun setTouchEnable(touchEnable: Boolean) {
        this.touchEnable = touchEnable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!touchEnable) {
            // Events are consumed without reaching super, so the user cannot drag and auto-scroll
            // is not paused.
            return true
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> if (scrolling) {
                stopAutoScroll()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> if (autoScrollEnable) {
                startAutoScroll()
            }
        }
        return super.onTouchEvent(e)
    }

    private class ScrollTask(recyclerView: AutoScrollRecyclerView) : Runnable {
        private val recyclerRef: WeakReference<AutoScrollRecyclerView>

        override fun run() {
            try {
                val recyclerView = recyclerRef.get() ?: return
                // A post that runs after stopAutoScroll finds scrolling false and ends the chain
                // without scrolling.
                if (recyclerView.scrolling && recyclerView.autoScrollEnable) {
                    if (recyclerView.scrollReverse) {
                        recyclerView.scrollBy(-2, -2)
                    } else {
                        // With the default 16 ms interval this moves about 2 × 62 ≈ 125 pixels per
                        // second.
                        recyclerView.scrollBy(2, 2)
                    }
                    recyclerView.postDelayed(recyclerView.scrollTask, recyclerView.autoTimeSpace)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        init {
            recyclerRef = WeakReference(recyclerView)
        }
    }

    companion object {
        /**
         * 滚动周期 1000ms/60
         */
        private const val DEFAULT_INTERVAL: Long = 16
    }

    /**
     * This block must stay after the scrollTask field, whose null initializer runs first in
     * declaration order.
     */
    init {
        init()
    }
}

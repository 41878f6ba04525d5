/*
 * A RecyclerView that ignores the user's touch, so its content moves only when the code scrolls
 * it.
 */
package com.quaronia.main.discovery.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 抢夺滚动条
 */
class SeizeRecyclerVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * 禁止手动滑动
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning false consumes no touch events, so the user cannot drag the list.
        return false
    }
}

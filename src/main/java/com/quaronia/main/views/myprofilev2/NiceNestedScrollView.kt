/*
 * A scroll container that reports each scroll-position change to an optional listener after the
 * base class has handled it.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * @Description: 滚动位置变化时回调 onScrollListener
 */
class NiceNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)  {

    interface ScrollListener {
        fun onScrolled(x: Int, y: Int, oldX: Int, oldY: Int)
    }

    var onScrollListener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The arguments are the new horizontal and vertical offsets, then the old ones, in the
        // order the framework supplies them.
        onScrollListener?.onScrolled(l, t, oldl, oldt)
    }

}

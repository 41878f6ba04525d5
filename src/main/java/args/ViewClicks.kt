/*
 * Filters a View's clicks so only one per interval milliseconds reaches onclick.
 */
package args

import android.view.View

/**
 * View防重复点击，interval毫秒内只响应一次
 */
fun View.setSingleClick(interval: Int = 1000, onclick: (View) -> Unit) {
    // Each call keeps its own timestamp; starting at 0 lets the first click through.
    var lastClickMills = 0L
    setOnClickListener {
        System.currentTimeMillis().run {
            if (this - lastClickMills >= interval) {
                lastClickMills = this
                onclick(this@setSingleClick)
            }
        }
    }
}

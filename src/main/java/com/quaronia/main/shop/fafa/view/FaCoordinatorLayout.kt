/*
 * A coordinator layout whose own touch interception and handling can be switched off at runtime
 * through a single flag.
 */
package com.quaronia.main.shop.fafa.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class FaCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs) {
    /**
     * When false, this layout neither intercepts nor consumes touches, so events reach its
     * children and any they leave unhandled go back to the parent.
     */
    var shouldIntercept = true
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (shouldIntercept) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (shouldIntercept) super.onTouchEvent(ev) else false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}

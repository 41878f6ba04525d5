package com.quaronia.main.login.visitor.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.quaronia.main.login.visitor.VisitorUtils

class InterceptVisitorTouchCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "InterceptVisitorTouchCoverView"
    /**
     * This runs for every event in a gesture, not only the first. While checkAndToLogin returns
     * false, the event is consumed, so no child sees the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 如未登录   触发登录
        return if (!VisitorUtils.checkAndToLogin()) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

}

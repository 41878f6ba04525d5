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
    private var blockGesture = false
    /**
     * This runs for every event in a gesture, not only the first. If checkAndToLogin returns
     * false on the down event, the whole gesture is consumed, so no child sees the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 如未登录   触发登录
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            blockGesture = !VisitorUtils.checkAndToLogin()
        }
        return if (blockGesture) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

}

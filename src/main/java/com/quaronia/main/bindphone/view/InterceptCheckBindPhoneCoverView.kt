package com.quaronia.main.bindphone.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import login.LoginChecker

/**
 * 检测是否已绑定手机号码
 */
class InterceptCheckBindPhoneCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var blockGesture = false
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The check runs on the down event only; if it fails, the whole gesture is consumed and
        // children never receive it.
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            blockGesture = !LoginChecker.check()
        }
        if (blockGesture) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}

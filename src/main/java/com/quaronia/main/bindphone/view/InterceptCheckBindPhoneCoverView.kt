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
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While the check fails, the whole touch stream is consumed and children never receive it.
        if (!LoginChecker.check()) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}

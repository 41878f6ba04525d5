/*
 * A touch-intercepting container that consumes taps anywhere inside it while PrivacyUtils reports
 * the privacy dialog as not yet agreed. It records each down position and compares the matching up
 * position against the system touch slop. Small movements count as taps and are swallowed. Larger
 * movements, and every event once agreement is given, go to the normal FrameLayout dispatch.
 */
package com.quaronia.main.privacy.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.utils.Log
import kotlin.math.abs

/**
 * 阻止 用户在没有同意隐私协议同时操作本app的交互事件。
 */
class PrivacyAgreeInterceptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "PrivacyIntercept"
    }

    /**
     * Replaced in init by the device's scaled touch slop, so 8 is only the value before
     * construction finishes.
     */
    var scrollTouchSlop: Int = 8
    var lastX: Int = 0
    var lastY: Int = 0

    init {
        val configuration = ViewConfiguration.get(context)
        scrollTouchSlop = configuration.scaledTouchSlop
    }

    /**
     * Only ACTION_UP can be consumed; ACTION_DOWN is recorded and still dispatched normally to the
     * children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!PrivacyUtils.isPrivacyDialogAgreed()) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()
            }
            if (ev?.action == MotionEvent.ACTION_UP) {
                val x = ev.x
                val y = ev.y
                val differX = abs(x - lastX)
                val differY = abs(y - lastY)
                // Slop 8, down at (100,100): an up at (105,103) differs by 5 and 3 and is
                // swallowed, while an up at (100,120) differs by 20 in y and is passed on.
                if (differX < scrollTouchSlop && differY < scrollTouchSlop) {
                    //吃掉本次事件。
                    Log.e(TAG, "dispatchTouchEvent: showPrivacyDialog")
                    (context as? FragmentActivity)?.let {
                    }
                    return true
                }
            }
        }
        // Reached when agreement is given, for every non-UP action, and for an up that moved by
        // the slop or more.
        return super.dispatchTouchEvent(ev)
    }
}

/*
 * Consumes taps on its children until the privacy dialog is agreed. The down position is stored,
 * and an up that moved less than the touch slop on both axes is swallowed. Drags, and every touch
 * after agreement, go through normal dispatch.
 */
package com.quaronia.main.privacyagreement

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.quaronia.main.privacy.utils.PrivacyUtils
import com.quaronia.utils.Log
import kotlin.math.abs

class PrivacyAgreeInterceptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    var lastX: Int = 0
    var lastY: Int = 0
    var scrollTouchSlop = 8

    init {
        // Uses the device's scaled slop instead of the default of 8, so the tap test matches the
        // platform's drag threshold.
        scrollTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    // Until the privacy agreement is accepted, taps (not scrolls) are consumed here.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!PrivacyUtils.isPrivacyDialogAgreed()) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                lastX = event.x.toInt()
                lastY = event.y.toInt()
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                val endX = event.x
                val endY = event.y
                val deltaX = abs(endX - lastX)
                val deltaY = abs(endY - lastY)
                // The test is strict: with a slop of 16, an up 15 px away is consumed, while one
                // 16 px away passes through.
                if (deltaX < scrollTouchSlop && deltaY < scrollTouchSlop) {
                    Log.e(TAG, "dispatchTouchEvent: showPrivacyDialog")
                    val activity = context
                    if (activity is FragmentActivity) {
                    }
                    // The children already received the down and any moves, but they never see
                    // this up.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    companion object {
        const val TAG = "PrivacyIntercept"
    }
}

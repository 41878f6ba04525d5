/*
 * A FrameLayout that, until the privacy agreement is accepted, holds back tap releases from its
 * children and shows the privacy dialog instead. Drags, and every touch after acceptance, pass
 * through to the children as usual.
 */
package com.quaronia.main.privacyagreement

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.quaronia.main.privacy.utils.PrivacyUtils
import kotlin.math.abs

/**
 *  @PackageName:   com.quaronia.main.privacyagreement
 *  @Description:   隐私弹框拦截容器
 */
class PrivacyAgreementInterceptView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    var lastX = 0

    var lastY = 0

    var scrollTouchSlop = 8

    var TAG: String = "PrivacyAgreementInterceptView"

    init {
        val configuration = ViewConfiguration.get(context)
        scrollTouchSlop = configuration.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!PrivacyUtils.isPrivacyDialogAgreed()) {
            // Records the down point so the matching up can be checked for movement; e.g. down at
            // (100,200) and up at (104,203) with a slop of 8 counts as a tap.
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()
            }
            // 如果用户未同意隐私协议，且用户点击了区域，则进行拦截
            if (ev?.action == MotionEvent.ACTION_UP && abs(ev.x - lastX) < scrollTouchSlop && abs(ev.y - lastY) < scrollTouchSlop) {
                (context as? FragmentActivity)?.let {
                    PrivacyUtils.showPrivacyAgreeDialog(it.supportFragmentManager)
                }
                // The up is consumed even when the context is not a FragmentActivity and no dialog
                // appears.
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

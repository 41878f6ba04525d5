/*
 * Lets a LinearLayout inside a RelativeLayout be dragged up and down by changing its top margin,
 * kept between a minimum and a maximum, and treats a touch that ends close to where it began as a
 * click. onSizeChanged caches the layout params. onTouchEvent acts only once that cache is set and
 * enableDrag has been called; until then every event goes to the default LinearLayout handling.
 * Down records the start point, each move shifts the margin by the change since the previous
 * event, and up or cancel decides whether to call performClick.
 */
package com.quaronia.main.shop.buysize.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils

/**
 * 可上下拖动的悬浮控件
 */
class BuySizeFloatView : LinearLayout {

    /**
     * Set in onSizeChanged and null before the first size change, which keeps dragging off until
     * the view has been laid out.
     */
    private var layoutParams: RelativeLayout.LayoutParams? = null

    // 上一次的 y 的绝对值
    private var lastRawY: Float = 0.toFloat()
    // 是否可拖动
    private var dragEnabled: Boolean = false
    /**
     * 最小的 top margin
     */
    private var minMarginTop = defaultMinMarginTop
    /**
     * 最大的 top margin
     */
    private var maxMarginTop = defaultMaxMarginTop

    // 上一次 down 事件的 rawX
    private var downRawX: Float = 0.toFloat()
    // 上一次 down 事件的 rawY
    private var downRawY: Float = 0.toFloat()

    // 本次 move 事件的 rawY 和上一次 move 事件中 rawY 的差值
    private var deltaRawY: Float = 0F

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The cast throws ClassCastException unless the parent supplied RelativeLayout params, so
        // this view must sit directly in a RelativeLayout.
        layoutParams = getLayoutParams() as RelativeLayout.LayoutParams
        Log.i(TAG, "measuredHeight dp : " + ScreenUtils.px2dp(measuredHeight.toFloat()))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Copied into a local so the null check below smart-casts it for the whole block.
        val layoutParams = this.layoutParams
        if (this.dragEnabled && layoutParams != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.downRawY = event.rawY
                    this.downRawX = event.rawX
                    this.lastRawY = this.downRawY

                    // Returning true on down is what makes Android deliver the following move and
                    // up events to this view.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // 在 y 轴上的位移
                    val currentRawTop = event.rawY
                    // The delta is taken from the previous move, not from the down point, so the
                    // margin grows step by step; rawY 500 followed by 512 moves the view 12 px
                    // down.
                    this.deltaRawY = currentRawTop - this.lastRawY
                    // 更新上一次的 rawY
                    this.lastRawY = currentRawTop

                    // 计算新的 top margin
                    val newMarginTop = (layoutParams.topMargin + this.deltaRawY).toInt()
                    // 处理拖动相关信息
                    if (newMarginTop <= minMarginTop) {
                        // With bounds of 100 and 200 and a margin of 190, a 15 px downward step
                        // gives 205, so the margin is held at 200.
                        layoutParams.topMargin = minMarginTop
                        this.requestLayout()
                    } else if (newMarginTop >= maxMarginTop) {
                        layoutParams.topMargin = maxMarginTop
                        this.requestLayout()
                    } else {
                        layoutParams.topMargin = newMarginTop
                        this.requestLayout()
                        return true
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    val currentRawDown = event.rawY
                    // Straight-line distance between the down and release points; 3 px across and
                    // 4 px down gives 5 px.
                    val interval = Math.sqrt(Math.pow((event.rawX - this.downRawX).toDouble(), 2.0) + Math.pow((currentRawDown - this.downRawY).toDouble(), 2.0))

                    // With a tapSlop of 6 px, the 5 px release above counts as a click, while a
                    // longer drag does not.
                    if (interval < tapSlop) {
                        this.performClick()
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    fun isDragEnabled(): Boolean {
        return this.dragEnabled
    }

    /**
     * 开启控件的拖动
     */
    fun enableDrag() {
        // No method turns dragging back off.
        this.dragEnabled = true
    }

    /**
     * The value is a pixel margin, the same unit as topMargin.
     */
    fun setMaxMarginTop(maxMarginTop: Int) {
        this.maxMarginTop = maxMarginTop
    }

    fun setMinMarginTop(minMarginTop: Int) {
        this.minMarginTop = minMarginTop
    }

    companion object {
        private const val TAG = "BuySizeFloatView"

        // 距离父布局的顶部距离
        private val defaultMinMarginTop = ScreenUtils.dp2px(127f)
        /**
         * Both defaults are converted once, when the companion object is first used.
         */
        private val defaultMaxMarginTop = ScreenUtils.dp2px(142f)

        private val tapSlop = ScreenUtils.dp2px(2f)
    }
}

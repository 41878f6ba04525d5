/*
 * Turns a remote image view into a draggable floating card that stays inside its parent and snaps
 * to the nearer side edge when released. setData must supply non-zero view and parent sizes first;
 * until then touches are consumed but the card does not move. During a drag, onTouchEvent computes
 * the new top-left corner and moveTo clamps it and writes it into the layout margins. On release,
 * animateToEdge drives the same moveTo along x while the isAnimating flag makes onTouchEvent
 * ignore every event.
 */
package com.quaronia.main.shop.card.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.utils.Log
import kotlin.math.abs

class CardFloatView : RemoteDraweeView {

    companion object {
        private val TAG = CardFloatView::class.java.simpleName
    }

    /**
     * Set and cleared by the animator listener; while true, touches are swallowed and
     * animateToEdge will not start a second animation.
     */
    private var isAnimating = false
    private var parentWidth = 0
    private var parentHeight = 0

    /**
     * Becomes true once the finger has gone 1 dp from the down point in screen coordinates, and
     * decides between a click and a drag on release.
     */
    private var isMoved = false
    /**
     * Touch point inside the view at ACTION_DOWN; subtracting it keeps the finger on the same spot
     * of the card while dragging.
     */
    private var mViewDownX = 0f
    private var mViewDownY = 0f
    private var mDownRawX = 0f
    private var mDownRawY = 0f

    /**
     * Holds a copy of the caller's data, so later changes to the object passed to setData have no
     * effect here.
     */
    private val layoutInfo = LayoutInfo()

    /**
     * Computed again on every read from system display metrics, for example 3 px on a screen with
     * density 3.0.
     */
    private val minTouchDistance: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun isReady(): Boolean {
        return parentHeight != 0 && parentWidth != 0 && layoutInfo.width != 0 && layoutInfo.height != 0
    }

    private fun isBeyondTouchSlop(x1: Float, x2: Float, y1: Float, y2: Float): Boolean {
        return abs(x1 - x2) >= minTouchDistance || abs(y1 - y2) >= minTouchDistance
    }

    /**
     * x runs from startX to endX while y stays fixed, and each frame goes through moveTo, so an
     * out-of-range start is clamped on the first frame.
     */
    private fun animateToEdge(startX: Float, endX: Float, y: Float) {
        if (isAnimating) {
            return
        }
        val animator = ValueAnimator.ofFloat(startX, endX)
        animator.duration = computeDuration(startX, endX)
        animator.addUpdateListener { animation ->
            val movedX = animation.animatedValue as Float
            moveTo(movedX, y)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        animator.start()
    }

    /**
     * Clamps the corner to the parent minus the insets; for example, with padding.left 16 an x of
     * 5 becomes 16, and with parentWidth 1080, width 200 and padding.right 16 any x above 864
     * becomes 864.
     */
    private fun moveTo(movedX: Float, movedY: Float) {
        var editedX = movedX.toInt()
        if (editedX < layoutInfo.padding.left) {
            editedX = layoutInfo.padding.left
        } else if (editedX > parentWidth - layoutInfo.width - layoutInfo.padding.right) {
            editedX = parentWidth - layoutInfo.width - layoutInfo.padding.right
        }

        var editedY = movedY.toInt()
        if (editedY < layoutInfo.padding.top) {
            editedY = layoutInfo.padding.top
        } else if (editedY > parentHeight - layoutInfo.height - layoutInfo.padding.bottom) {
            editedY = parentHeight - layoutInfo.height - layoutInfo.padding.bottom
        }

        // The position is only applied when the parent uses margin-based layout params; otherwise
        // the card stays put.
        val params = layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.leftMargin = editedX
            params.topMargin = editedY
            layoutParams = params
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAnimating) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mViewDownX = event.x
                mViewDownY = event.y
                mDownRawX = event.rawX
                mDownRawY = event.rawY
                isMoved = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isReady()) {
                    val rawMoveX = event.x
                    val rawMoveY = event.y
                    // left plus how far the finger moved inside the view gives the new left edge;
                    // e.g. left 300, down x 40, now x 90 gives 350.
                    val movedX = left + rawMoveX - mViewDownX
                    val movedY = top + rawMoveY - mViewDownY
                    moveTo(movedX, movedY)

                    Log.i(TAG, "event : ACTION_MOVE, rawMoveX : $rawMoveX, mViewDownX : $mViewDownX")

                    if (!isMoved && isBeyondTouchSlop(mDownRawX, event.rawX, mDownRawY, event.rawY)) {
                        isMoved = true
                    }
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (isReady()) {
                    val rawMoveX = event.x
                    val rawMoveY = event.y
                    val movedX = left + rawMoveX - mViewDownX
                    val movedY = top + rawMoveY - mViewDownY

                    // The side is picked from the current left edge. With parentWidth 1080, width
                    // 200 and left 500, centerX 600 is not below 540, so the card goes to 1080 -
                    // 200 - padding.right.
                    val centerX = left + (layoutInfo.width shr 1)
                    val finalX = if (centerX < parentWidth / 2f) {
                        layoutInfo.padding.left.toFloat()
                    } else {
                        (parentWidth - layoutInfo.width - layoutInfo.padding.right).toFloat()
                    }

                    Log.i(TAG, "event : ACTION_UP, rawMoveX : $rawMoveX, rawFinalX : $finalX")

                    animateToEdge(movedX, finalX, movedY)
                }

                // A completed gesture that never moved 1 dp counts as a click. UP then returns false
                // for a click and true for a drag.
                if (!isMoved && event.action == MotionEvent.ACTION_UP) {
                    performClick()
                }

                return isMoved
            }
            else -> return true
        }
    }

    /**
     * Also caches the parent size in fields; isReady checks those and the copied view size for
     * zero.
     */
    fun setData(data: LayoutInfo) {
        layoutInfo.copyFrom(data)

        parentWidth = layoutInfo.parentWidth
        parentHeight = layoutInfo.parentHeight
        Log.i(TAG, "parentWidth : $parentWidth" + "\n" + "parentHeight : $parentHeight")
    }

    /**
     * Half a millisecond per pixel, capped at 800 ms: 600 px takes 300 ms, and 2000 px would take
     * 1000 ms and is cut to 800.
     */
    private fun computeDuration(startX: Float, endX: Float): Long {
        val duration = (abs(endX - startX) / 2).toLong()
        return if (duration > 800) 800 else duration
    }

    /**
     * Changes only the insets used for clamping and snapping; the view's own padding is left as it
     * is.
     */
    fun setPadding(padding: Rect) {
        layoutInfo.padding.set(padding)
    }

    /**
     * Sizes in pixels, with padding used as the inner margin of the parent that the card must stay
     * inside.
     */
    class LayoutInfo {
        var width: Int = 0
        var height: Int = 0

        var parentWidth: Int = 0
        var parentHeight: Int = 0

        val padding = Rect()

        fun copyFrom(data: LayoutInfo) {
            width = data.width
            height = data.height
            parentWidth = data.parentWidth
            parentHeight = data.parentHeight
            padding.set(data.padding)
        }
    }
}

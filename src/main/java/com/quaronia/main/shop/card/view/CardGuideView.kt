/*
 * Shows a step-by-step guide overlay. Five guide views appear one at a time, and a single button
 * moves to the next one and then dismisses the overlay. The view consumes every touch that falls
 * outside that button, so nothing beneath it can be used until the guide is finished.
 */
package com.quaronia.main.shop.card.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewCardGuideBinding
import java.util.ArrayList

class CardGuideView : RelativeLayout {

    private lateinit var binding: ViewCardGuideBinding

    /**
     * Index into guideViews of the visible guide, from 0 to 4.
     */
    private var step = 0
    private var currentGuide: View? = null

    private val guideViews = ArrayList<View>()

    private val drawingRect = Rect()

    private var onCompleteListener: OnCompleteListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = ViewCardGuideBinding.inflate(LayoutInflater.from(context), this, true)

        binding.next.setText(R.string.next)
        binding.next.setOnClickListener {
            // On the last guide (index 4) the press hides the overlay and notifies the listener
            // instead of advancing.
            if (step == 4) {
                visibility = View.GONE
                onCompleteListener?.onComplete()
            } else {
                // Pressing at step 3 shows the last guide, so the button is relabeled before step
                // becomes 4.
                if (step == 3) {
                    binding.next.setText(R.string.complete)
                }
                currentGuide?.visibility = View.GONE
                step++
                currentGuide = guideViews[step].also {
                    it.visibility = View.VISIBLE
                }
            }
        }

        // List order sets the step order; guideView2 is step 0.
        guideViews.add(binding.guideView2)
        guideViews.add(binding.guideView3)
        guideViews.add(binding.guideView4)
        guideViews.add(binding.guideView5)
        guideViews.add(binding.guideView6)

        currentGuide = binding.guideView2.also {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Converts the button's drawing rect to screen coordinates so it can be compared with the
     * event's raw screen position; the rect field is reused for every event.
     */
    private fun isTouchInsideButton(event: MotionEvent): Boolean {
        binding.next.getDrawingRect(drawingRect)
        val location = IntArray(2)
        binding.next.getLocationOnScreen(location)
        drawingRect.apply {
            left = location[0]
            top = location[1]
            right += location[0]
            bottom += location[1]
        }

        return drawingRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * Only touches inside the button reach the children; returning true for all others consumes
     * them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (isTouchInsideButton(ev)) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }

    fun setOnCompleteListener(listener: OnCompleteListener?) {
        onCompleteListener = listener
    }

    interface OnCompleteListener {
        fun onComplete()
    }
}

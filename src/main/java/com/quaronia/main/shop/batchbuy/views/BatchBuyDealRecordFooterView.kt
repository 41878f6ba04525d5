/*
 * Serves as the load-more footer for the refresh layout library and shows only a centered loading
 * image. initView builds the view in code by setting the gravity and vertical padding and adding
 * the image. The image becomes visible when the drag is released or when more data is reported,
 * and it is hidden once setNoMoreData receives true. Most of the other footer callbacks are left
 * empty.
 */
package com.quaronia.main.shop.batchbuy.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import args.SizeConverter
import com.quaronia.main.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 交易记录item footer view
 *
 */
class BatchBuyDealRecordFooterView : LinearLayout, RefreshFooter {

    private lateinit var progressView: ImageView

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        gravity = Gravity.CENTER
        setPadding(0, SizeConverter.toPxWidthI(4), 0, SizeConverter.toPxWidthI(4))

        progressView = ImageView(context)
        // The loading drawable is set once here, and later calls only toggle its visibility.
        progressView.setImageResource(R.drawable.black_circle_loading)
        addView(progressView)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {}

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        progressView.visibility = View.VISIBLE
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The refresh layout reads this value as the number of milliseconds the finish state
        // lasts, so the footer stays visible for 500 ms after loading ends.
        return 500
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move together with the content as it is dragged into view.
        return SpinnerStyle.Translate
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            progressView.visibility = View.GONE
        } else {
            progressView.visibility = View.VISIBLE
        }
        // Returns the flag as received, which tells the layout that the no-more-data state was
        // applied.
        return noMoreData
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return true
    }

    /**
     * Returning false reports that this footer does not open itself automatically.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }
}

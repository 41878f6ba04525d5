/*
 * Serves as a horizontal load-more footer. It inflates its binding when constructed, flips an
 * arrow and title as the drag state changes, and ends each load at once instead of animating.
 * onStartAnimator depends on the kernel stored by onInitialized. applyArrowWhiteStyle sets only
 * the image and text color, which state changes leave alone.
 */
package com.quaronia.main.shop.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewFooterDetailHorizonalV1Binding
import com.scwang.smart.refresh.horizontal.HorizontalFooter
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class DetailHorizontalFooterV1 : 
HorizontalFooter {
  private lateinit var binding: ViewFooterDetailHorizonalV1Binding

  private var kernel: RefreshKernel? = null

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
      initView(context)    
  }

  private fun initView(context: Context) { 
    binding = ViewFooterDetailHorizonalV1Binding.inflate(LayoutInflater.from(context), this, true)
  }

  override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    super.onInitialized(kernel, height, extendHeight)
    // Kept so onStartAnimator() can drive states later; it does nothing until onInitialized() has run.
    this.kernel = kernel
    // Turns off the layout's automatic load-more, so loading comes only from dragging this footer
    // and releasing it.
    kernel.refreshLayout.setEnableAutoLoadMore(false)
  }

  override fun onStartAnimator(refresh: RefreshLayout, success: Int, failure: Int) {
    // Ignores success and failure and steps straight through None to LoadFinish, closing the load
    // cycle without a footer animation.
    this.kernel?.run {
        this.setState(RefreshState.None)
        this.setState(RefreshState.LoadFinish)
    }
  }

  override fun onStateChanged(layout: RefreshLayout, previous: RefreshState, now: RefreshState) {
    // Only ReleaseToLoad turns the arrow to 180 degrees and shows the release text; every other
    // state, including the reset to None, restores 0 degrees and the pulling text.
    if (now == RefreshState.ReleaseToLoad) {
        binding.footerIcon.animate().rotation(180f)
        binding.footerTitle.setText(R.string.footer_detail_horizontal_release)
    } else {
        binding.footerIcon.animate().rotation(0f)
        binding.footerTitle.setText(R.string.footer_detail_horizontal_pulling)
    }
  }

  fun applyArrowWhiteStyle() {
    binding.footerIcon.setImageResource(R.drawable.icon_arrow_left_with_bg_white)
    binding.footerTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
  }
}

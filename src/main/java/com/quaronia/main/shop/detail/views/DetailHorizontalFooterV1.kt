package com.quaronia.main.shop.detail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewFooterDetailHorizonalV1Binding
import com.scwang.smart.refresh.horizontal.HorizontalFooter
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.refresh.e_2
import app.refresh.f_2

class DetailHorizontalFooterV1 : 
HorizontalFooter {
  private lateinit var binding: ViewFooterDetailHorizonalV1Binding

  private var kernel: e_2? = null

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
      initView(context)    
  }

  private fun initView(context: Context) { 
    binding = ViewFooterDetailHorizonalV1Binding.inflate(LayoutInflater.from(context), this, true)
  }

  override fun b(kernel: e_2, height: Int, extendHeight: Int) {
    super.b(kernel, height, extendHeight)
    // Kept so f() can drive states later; f() does nothing until b() has run.
    this.kernel = kernel
    kernel.k().J(false)
  }

  override fun f(refresh: f_2, success: Int, failure: Int) {
    this.kernel?.run {
        // Applied in this order, so LoadFinish is the state left in effect.
        this.m(RefreshState.None)
        this.m(RefreshState.LoadFinish)
    }
  }

  override fun k(layout: f_2, previous: RefreshState, now: RefreshState) {
    // Only ReleaseToLoad turns the arrow to 180 and shows the release text; every other state
    // resets both.
    if (now == RefreshState.ReleaseToLoad) {
        binding.footerIcon.animate().rotation(180f)
        binding.footerTitle.setText(R.string.footer_detail_horizontal_release)
    } else {
        binding.footerIcon.animate().rotation(0f)
        binding.footerTitle.setText(R.string.footer_detail_horizontal_pulling)
    }
  }

  /**
   * Binding is inflated in the constructor, so this works any time after construction.
   */
  fun applyArrowWhiteStyle() {
    binding.footerIcon.setImageResource(R.drawable.icon_arrow_left_with_bg_white)
    binding.footerTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
  }
}

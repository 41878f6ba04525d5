/*
 * Shows order notices in an auto-scrolling pager with a page indicator. The pager is configured
 * once at construction. setNotices then builds a fresh adapter on each call and decides whether
 * cycling, the indicator and auto scroll are used, based on how many notices there are.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quaronia.main.data.enumerable.MyProfileOrderNoticeData
import com.quaronia.main.databinding.ViewMyProfileOrderNoticeBannerBinding
import com.quaronia.main.views.myprofilev2.adapter.MyProfileOrderNoticeAdapter

class MyProfileOrderNoticeBannerView : LinearLayout {
    private lateinit var binding: ViewMyProfileOrderNoticeBannerBinding

    /**
     * Copied into each new adapter when setNotices runs, so it must be set beforehand. Changing it
     * later does not reach the current adapter.
     */
    var onItemClickListener: MyProfileOrderNoticeAdapter.OnItemClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViewPager(context)
    }

    private fun setupViewPager(context: Context) {
        binding = ViewMyProfileOrderNoticeBannerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.viewPager.apply {

            setInterval(3000)
            setDirection(1) // 设置自动滚动方向

            setCycle(true)

            setSlideBorderMode(2)

            setBorderAnimation(true)

            setAutoScrollDurationFactor(3.0)
        }
    }

    fun setNotices(data: List<MyProfileOrderNoticeData.NoticeItemData>?) {
        // No notices hides the whole banner, not just the pager.
        if (data.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE

        val adapter = MyProfileOrderNoticeAdapter(context, data)
        adapter.onItemClickListener = onItemClickListener

        binding.viewPager.adapter = adapter

        // A single notice turns off cycling and hides the indicator. Two or more bind the
        // indicator to the pager and start auto scroll.
        if (data.size <= 1) {
            binding.viewPager.setCycle(false)
            binding.indicator.setVisibility(View.GONE)
        } else {
            binding.viewPager.setCycle(true)
            binding.indicator.setVisibility(View.VISIBLE)
            binding.indicator.setViewPager(binding.viewPager)
            binding.viewPager.startAutoScroll()
        }

        // Each call restarts from the first notice.
        binding.viewPager.setCurrentItem(0)
    }
}

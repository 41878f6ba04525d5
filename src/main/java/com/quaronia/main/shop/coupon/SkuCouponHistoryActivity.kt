/*
 * Shows a history of coupons on two pages, used and invalid, with a tab indicator above a
 * ViewPager. Taps on a tab set the pager's page, and page changes update the indicator through
 * selectTabSilently, keeping both in step by index. An optional "coupon_type" intent extra is
 * passed to the pager adapter together with each tab's type. onCreate reads the extra before
 * building the pager so the adapter gets it.
 */
package com.quaronia.main.shop.coupon

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivitySkuCouponHistoryBinding
import com.quaronia.main.shop.coupon.adapter.SkuCouponPagerAdapter
import com.quaronia.main.shop.enumerable.CouponTabData
import com.quaronia.utils.ScreenUtils

class SkuCouponHistoryActivity : KtBaseVBActivity<ActivitySkuCouponHistoryBinding>() {

    /**
     * Stays empty unless the intent carries a non-empty "coupon_type" value.
     */
    private var couponType = ""

    private fun initTabs() {
        val tabsList = ArrayList<String>()
        tabsList.add(getString(R.string.coupon_tab_has_used))   // 已使用
        tabsList.add(getString(R.string.coupon_tab_time_out))   // 已失效
        // Each tab shares the screen width minus a 16 dp margin on both sides.
        binding.indicatorLayout.setTabsWithWidth(
            ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16f) * 2, tabsList
        )
        // The clicked tab index is used directly as the page index, so this list must keep the
        // same order as tabDataList.
        binding.indicatorLayout.setOnTabClickListener { selectTab(it) }
    }

    private fun initTitleBar() {
        // 后退按键
        binding.titleBar.titlebarReturn.setSingleClick {
            finish()
        }

        // 设置标题
        binding.titleBar.titleText.text = getString(R.string.coupon_history)
    }

    private fun initViewPager() {
        val tabDataList = ArrayList<CouponTabData.TabData>()
        tabDataList.add(CouponTabData.TabData().apply {
            tabName = getString(R.string.coupon_tab_has_used)
            tabType = TYPE_USED
        })
        tabDataList.add(CouponTabData.TabData().apply {
            tabName = getString(R.string.coupon_tab_time_out)
            tabType = TYPE_INVALID
        })
        // Each page is described by a tab name and a type constant, used first and invalid second.
        binding.viewPager.adapter = SkuCouponPagerAdapter(supportFragmentManager, tabDataList, couponType)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any exception from the indicator is printed and not rethrown, so a swipe still
                // completes.
                try {
                    binding.indicatorLayout.selectTabSilently(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Opens on the used-coupons page after the adapter is set.
        selectTab(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val couponType = intent.getStringExtra("coupon_type")
        if (!couponType.isNullOrEmpty() && couponType.isNotEmpty()) {
            this.couponType = couponType
        }

        initTitleBar()
        initTabs()
        initViewPager()
    }

    override fun createBinding(): ActivitySkuCouponHistoryBinding {
        return ActivitySkuCouponHistoryBinding.inflate(layoutInflater)
    }

    /**
     * @param index 选中第几页
     */
    private fun selectTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    /**
     * Values given to the pager adapter as each tab's type.
     */
    companion object {
        /**
         * 已使用
         */
        const val TYPE_USED = "used"

        /**
         * 已失效
         */
        const val TYPE_INVALID = "invalid"
    }
}

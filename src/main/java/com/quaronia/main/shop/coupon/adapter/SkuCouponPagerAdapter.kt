/*
 * Feeds a pager one SkuMyCouponFragment per entry of tabArray, each built from that tab and the
 * shared couponType; the page count follows the list size, and only the visible page is resumed.
 */
package com.quaronia.main.shop.coupon.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quaronia.main.shop.coupon.SkuMyCouponFragment
import com.quaronia.main.shop.enumerable.CouponTabData

class SkuCouponPagerAdapter(
    fm: FragmentManager,
    private val tabArray: ArrayList<CouponTabData.TabData>,
    private val couponType: String,
) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragments: SparseArray<SkuMyCouponFragment> = SparseArray<SkuMyCouponFragment>()
    private fun createFragment(position: Int): SkuMyCouponFragment {
        return SkuMyCouponFragment.newInstance(tabArray[position], couponType)
    }

    override fun getItem(position: Int): Fragment {
        // Reuses the fragment cached for this position, so repeated calls return one instance.
        val fr = mFragments[position] ?: createFragment(position)
        mFragments.put(position, fr)
        return fr
    }

    override fun getCount(): Int {
        return tabArray.size
    }
}

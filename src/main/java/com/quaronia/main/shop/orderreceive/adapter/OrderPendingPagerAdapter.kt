/*
 * Feeds a ViewPager2 from caller-supplied fragment instances. setFragments swaps the whole list
 * and forces a full refresh, and each position maps straight to a list index.
 */
package com.quaronia.main.shop.orderreceive.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OrderPendingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments = arrayListOf<Fragment>()

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * IDs come from object identity, so containsItem can tell whether a kept fragment is still in
     * the list after a swap.
     */
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(fragments[position]).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { System.identityHashCode(it).toLong() == itemId }
    }
}

/*
 * Pages through a replaceable list of TrendListFragment instances, and only the visible page is
 * resumed.
 */
package com.quaronia.main.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quaronia.main.main.fragment.TrendListFragment

class TrendPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = arrayListOf<TrendListFragment>()
    private var baseId = 0L

    fun setFragments(fragments: List<TrendListFragment>) {
        // baseId advances by the old list size so that replacement pages get unused item ids. For
        // example, three old pages used ids 0–2, so new pages start at 3. FragmentPagerAdapter
        // tags fragments by item id, so it won't reattach the old ones.
        baseId += this.fragments.size
        this.fragments.clear()
        this.fragments.addAll(fragments)
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        return baseId + position
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page is dropped and requested again on notifyDataSetChanged.
        return POSITION_NONE
    }
}

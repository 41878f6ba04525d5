/*
 * Pages a replaceable set of SkuListFragment pages and resumes only the current one. Each
 * replacement moves item IDs past the old set, and every page reports POSITION_NONE, so the pager
 * builds fresh pages.
 */
package com.quaronia.main.shop.discover.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quaronia.main.shop.discover.SkuListFragment

class SkuListVpAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<SkuListFragment>()
    private var baseId = 0L

    fun setFragments(fragments: List<SkuListFragment>) {
        // Offsetting by the old count yields new IDs: after three pages, the next set starts at 3.
        baseId += this.fragments.size
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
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
        // pages are recreated after every notifyDataSetChanged
        return POSITION_NONE
    }
}

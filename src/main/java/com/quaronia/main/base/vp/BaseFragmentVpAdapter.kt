/*
 * ViewPager adapter over a given list of fragments; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * only the current page's fragment reaches RESUMED, and the others stop at STARTED.
 */
package com.quaronia.main.base.vp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentVpAdapter<T : Fragment>(fm: FragmentManager, private val fragments: ArrayList<T>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the adapter's own list, not a copy.
     */
    fun getFragments(): ArrayList<T> {
        return fragments
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}

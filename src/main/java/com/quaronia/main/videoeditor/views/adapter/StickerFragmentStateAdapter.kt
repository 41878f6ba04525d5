/*
 * Feeds a ViewPager2 from a list of already-built fragment instances, copied from the constructor
 * argument. Page ids are each fragment's hashCode, and containsItem checks the same ids. This lets
 * FragmentStateAdapter match pages to fragments after insert shifts positions.
 */
package com.quaronia.main.videoeditor.views.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StickerFragmentStateAdapter(list: List<Fragment>, fragment: Fragment)
    : FragmentStateAdapter(fragment) {

    private val fragments = ArrayList<Fragment>()

    init {
        this.fragments.addAll(list)
    }

    /**
     * notifyDataSetChanged makes the pager ask for every page's id again, and pages after the
     * inserted position move up by one.
     */
    fun insert(position: Int, fragment: Fragment) {
        fragments.add(position, fragment)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        // An id taken from the fragment instead of the position stays with that fragment when
        // insert moves it to a new position.
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    fun getItemFragment(position: Int): Fragment {
        return fragments[position]
    }
}

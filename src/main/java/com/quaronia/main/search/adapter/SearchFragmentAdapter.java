/*
 * Pager adapter that serves pages, by index, from a fragment list supplied by the caller.
 */
package com.quaronia.main.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SearchFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so getCount and getItem see later changes to the caller's list; a null
     * list fails in getCount.
     */
    private List<Fragment> fragments;

    public SearchFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

/*
 * Pager adapter over a held list of fragments, one page per entry, where only the current page's
 * fragment is resumed.
 */
package com.quaronia.main.shop.sale;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments = new ArrayList<>();

    public TabViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Replaces the held fragments with the contents of the given list, so later changes to the
     * caller's list do not change the pages.
     */
    public void setFragments(List<T> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    public TabViewPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setFragments(fragments);
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public @NonNull
    Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}

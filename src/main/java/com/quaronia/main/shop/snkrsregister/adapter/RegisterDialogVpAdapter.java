/*
 * Backs a ViewPager with a given list of fragments, one page per entry in list order, with getItem
 * delegating to getFragment's direct list lookup.
 */
package com.quaronia.main.shop.snkrsregister.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RegisterDialogVpAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = null;

    public RegisterDialogVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        return getFragment(position);
    }

    @Override
    public int getCount() {
        // With a null list the count is zero and no page is requested, so getFragment's lookup is
        // not reached.
        return fragments == null ? 0 : fragments.size();
    }


    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}

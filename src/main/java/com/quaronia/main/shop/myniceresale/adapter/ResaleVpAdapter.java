/*
 * Pager adapter over a fragment list that can be replaced. getCount is 0 until setFragments is
 * called, and setFragments tells the pager to refresh.
 */
package com.quaronia.main.shop.myniceresale.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ResaleVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public void setFragments(List<Fragment> fragments) {
        // The list is stored without copying, so later changes by the caller show up without any
        // notification.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public ResaleVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so a null list is not reached while
        // the count is 0.
        return fragments.get(position);
    }
}

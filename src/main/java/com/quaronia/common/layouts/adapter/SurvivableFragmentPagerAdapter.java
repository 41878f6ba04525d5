package com.quaronia.common.layouts.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A FragmentPagerAdapter that remembers the fragment actually shown at each position. After the
 * activity is recreated the pager gets back the fragments the FragmentManager restored (not the
 * ones getItem would build), and getFragment(position) returns exactly those.
 */
public abstract class SurvivableFragmentPagerAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public SurvivableFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The fragment shown at position, or null when the pager holds none there. */
    public Fragment getFragment(int position) {
        return registeredFragments.get(position);
    }
}

/*
 * Supplies one SelectOrderItemFragment per tab string, creating each page once, caching it by
 * position and passing each page the shared order-selection listener.
 */
package com.quaronia.main.shop.kf;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SelectOrderPagerAdapter extends FragmentPagerAdapter {
    private String[] tabs;
    /**
     * Pages by position, so getItem returns the same fragment when asked again for a position.
     */
    private SparseArray<SelectOrderItemFragment> fragmentCache;
    private SelectOrderFragment.OrderSelectListener orderSelectListener;

    public SelectOrderPagerAdapter(FragmentManager fm, String[] items, SelectOrderFragment.OrderSelectListener listener) {
        super(fm);

        tabs = items;
        fragmentCache = new SparseArray<>();
        orderSelectListener = listener;
    }

    private SelectOrderItemFragment createFragment(int position) {
        SelectOrderItemFragment itemFragment = SelectOrderItemFragment_.builder()
                .type(tabs[position])
                .build();
        itemFragment.setOnOrderSelectListener(orderSelectListener);

        return itemFragment;
    }

    @Override
    public int getCount() {
        // A null tab array yields no pages.
        return tabs == null ? 0 : tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        SelectOrderItemFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
        }
        // Stored every time, including the cached case, which rewrites the same entry.
        fragmentCache.put(position, fragment);

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class first looks for a fragment the manager already holds, such as one
        // restored after recreation, and calls getItem only if none exists. Such a fragment never
        // passed through createFragment, so its listener is set again here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof SelectOrderItemFragment) {
            ((SelectOrderItemFragment) item).setOnOrderSelectListener(orderSelectListener);
        }
        return item;
    }
}

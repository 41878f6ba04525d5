/*
 * Pager adapter that shows one SkuDiscoverItemFragmentV2 per entry in the channel's channels list,
 * titled by that entry's text. setChannel replaces the data and refreshes the pager. Fragments are
 * created lazily in getItem and cached by position in a map.
 */
package com.quaronia.main.shop.discover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;

import java.util.HashMap;
import java.util.Map;

public class SkuDiscoverViewPagerAdapterV2 extends SurvivableFragmentPagerAdapter {

    private SkuDiscoverChannel channel;

    public SkuDiscoverViewPagerAdapterV2(FragmentManager fm) {
        super(fm);
    }

    public void setChannel(SkuDiscoverChannel channel) {
        this.channel = channel;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no channel set, the pager shows zero pages.
        if (this.channel == null) {
            return 0;
        }

        return this.channel.channels.size();
    }

    /**
     * Keyed by page position; getFragment reads from it and getItem fills it.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    @Override
    public Fragment getFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // 优先复用已缓存的 Fragment
        Fragment fragment = getFragment(position);
        if (fragment != null) {
            return fragment;
        }

        fragment = createFragment(position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    private SkuDiscoverItemFragmentV2 createFragment(int position) {
        SkuDiscoverChannel.Channel channel = null;

        // A null channel or out-of-range position passes a null channel to the new fragment rather
        // than throwing.
        if (this.channel != null && position >= 0
                && position < this.channel.channels.size()) {
            channel = this.channel.channels.get(position);
        }

        return SkuDiscoverItemFragmentV2_.builder().position(position).channel(channel).build();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on a channel being set; positions come from getCount, which uses the same list.
        return this.channel.channels.get(position).text;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so pages are requested again.
        return POSITION_NONE;
    }
}

/*
 * Turns a list of discovery channels into pager pages: a recommend-feed channel gets a
 * DiscoverRecommendFragment and any other channel gets a DiscoverItemFragment. Fragments are built
 * lazily the first time getItem asks for a position, then served from a per-position cache.
 * setChannels swaps the list, empties the cache and notifies the pager. Because getItemPosition
 * reports POSITION_NONE, the pager then rebuilds every page from the new list.
 */
package com.quaronia.main.discovery.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.discovery.data.DiscoverChannelData.DiscoverChannel;
import com.quaronia.main.discovery.fragments.DiscoverItemFragment;
import com.quaronia.main.discovery.fragments.DiscoverRecommendFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverAdapter extends SurvivableFragmentPagerAdapter {
    /**
     * Replaced wholesale by setChannels, which may pass null; getCount and getChannel treat null
     * as zero pages.
     */
    private List<DiscoverChannel> channels = new ArrayList<>();
    private final Map<Integer, Fragment> fragmentCache = new HashMap<>();

    public DiscoverAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            // createFragment yields null for a position outside the list, so a null can be cached;
            // getFragment then returns null and the next call retries creation.
            fragment = createFragment(position);
            this.fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    private Fragment createFragment(int position) {
        DiscoverChannel channel = getChannel(position);
        if (channel == null) {
            return null;
        }
        return channel.isFeedRecommend() ? DiscoverRecommendFragment.newInstance(channel) : DiscoverItemFragment.newInstance(channel);
    }

    private DiscoverChannel getChannel(int position) {
        if (this.channels == null || position < 0 || position >= this.channels.size()) {
            return null;
        }
        return this.channels.get(position);
    }

    @Override
    public int getCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    @Override
    public Fragment getFragment(int position) {
        return this.fragmentCache.get(position);
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).text;
    }

    public void setChannels(List<DiscoverChannel> channels) {
        this.channels = channels;
        // Without this clear, a new channel at an old position would be served the previous
        // channel's fragment.
        this.fragmentCache.clear();
        notifyDataSetChanged();
    }
}

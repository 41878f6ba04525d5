/*
 * Feeds a ViewPager with SkuDiscoverItemFragmentV3 pages, one per channel in the
 * SkuDiscoverChannel given to setChannel. The same object gives the count and the page titles.
 * getItem creates a page only on its first request and then stores it by position, so getFragment
 * finds it afterwards. The channel has to be set before any page is created, because creation
 * reads its secondChannels list.
 */
package com.quaronia.main.shop.discover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;

import java.util.HashMap;
import java.util.Map;

public class SkuDiscoverViewPagerAdapterV3 extends SurvivableFragmentPagerAdapter {

    /**
     * Built pages keyed by position; setChannel does not clear it.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    private SkuDiscoverChannel channel;

    public SkuDiscoverViewPagerAdapterV3(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    private SkuDiscoverItemFragmentV3 createFragment(int position) {
        SkuDiscoverChannel.Channel ch = null;
        // When the position is out of range for the channel list, the V3 fragment is built with a
        // null channel.
        if (channel != null && position >= 0 && position < channel.channelCount()) {
            ch = channel.channels.get(position);
        }
        return SkuDiscoverItemFragmentV3_.builder().setPosition(position).channel(ch).setSubChannelList(channel.secondChannels).build();
    }

    public void setChannel(SkuDiscoverChannel channel) {
        this.channel = channel;
        // Makes the pager reload the count and pages for the new channel list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null channel gives zero pages.
        return channel == null ? 0 : channel.channelCount();
    }

    @Override
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED (-1): after a data change the pager keeps existing pages where they
        // are instead of removing them.
        return -1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the channel text directly, so a position past channelCount() would fail.
        return channel.channels.get(position).text;
    }
}

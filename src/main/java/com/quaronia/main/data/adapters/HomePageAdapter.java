/*
 * Pager adapter for the home tabs that turns each channel into a fragment the first time it is
 * asked for. The fragment is then kept in a SparseArray keyed by page position. setChannels or
 * setTypes supplies the channel list; setTypes first maps each tab type to a channel.
 * getItemPosition always answers -1 (POSITION_UNCHANGED) and the cache is never cleared, so a page
 * already built keeps its fragment after the list changes. The comment listener is read when a
 * fragment is created, so it must be set before the follow page is built.
 */
package com.quaronia.main.data.adapters;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.fragments.DiscoverFragment;
import com.quaronia.main.discovery.fragments.DiscoverItemFragment;
import com.quaronia.main.discovery.fragments.DiscoverRecommendFragment;
import com.quaronia.main.fragments.ShowFeedFragmentV2;

import java.util.List;

public class HomePageAdapter extends SurvivableFragmentPagerAdapter {
    private List<DiscoverChannelData.DiscoverChannel> channels;
    private OnFeedCommentListener commentListener;
    private final SparseArray<Fragment> fragments;

    /**
     * Chooses the fragment by channel type: discover, follow, or else DiscoverRecommendFragment
     * when isFeedRecommend is true and DiscoverItemFragment when it is not. channels must already
     * be set; while it is null, getCount is 0 and no page is requested. The Bundle stays empty and
     * is passed only to the follow feed.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = null;
        DiscoverChannelData.DiscoverChannel channel = this.channels.get(position);
        Bundle args = new Bundle();
        // A channel without a type is handled by the default case.
        String type = channel.type == null ? "" : channel.type;
        switch (type) {
            case "discover":
                fragment = new DiscoverFragment();
                break;
            case "follow":
                fragment = ShowFeedFragmentV2.newInstance(args);
                ((ShowFeedFragmentV2) fragment).setOnFeedCommentListener(this.commentListener);
                break;
            default:
                if (channel.isFeedRecommend()) {
                    fragment = DiscoverRecommendFragment.newInstance(channel);
                } else {
                    fragment = DiscoverItemFragment.newInstance(channel);
                }
                break;
        }
        return fragment;
    }

    public void setChannels(List<DiscoverChannelData.DiscoverChannel> channels) {
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the cached fragment for the position, or creates one and caches it, so repeated
        // calls for the same position return the same instance.
        Fragment f = this.getFragment(position);
        if (f == null) {
            f = this.createFragment(position);
            this.fragments.put(position, f);
        }

        return f;
    }

    @Override
    public int getCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    @Override
    public Fragment getFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }

    public HomePageAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new SparseArray<>();
    }

    /** The home page's tabs: FOLLOW is the follow feed, RECOMMEND the recommend feed. */
    public void setTypes(List<com.quaronia.main.fragments.HomeFragment.Type> types) {
        // Example: [FOLLOW, RECOMMEND] gives channel 0 the type "follow", which builds the follow
        // feed. Channel 1 gets only logo "feed_recommend", so its type is whatever a new channel
        // holds. If that type is null or matches no case, the channel reaches the default branch
        // of createFragment.
        List<DiscoverChannelData.DiscoverChannel> list = new java.util.ArrayList<>();
        for (com.quaronia.main.fragments.HomeFragment.Type t : types) {
            DiscoverChannelData.DiscoverChannel channel = new DiscoverChannelData.DiscoverChannel();
            if (t == com.quaronia.main.fragments.HomeFragment.Type.FOLLOW) {
                channel.type = "follow";
            } else {
                channel.logo = "feed_recommend";
            }
            list.add(channel);
        }
        setChannels(list);
    }

    public void setOnFeedCommentListener(OnFeedCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}

/*
 * Pager adapter with one SkuRankItemFragment page per tab in the config; the count is 0 when the
 * config or its tabs are missing or empty. getItem reuses a fragment from getFragment when there
 * is one. Otherwise it builds a page from the tab channel, the selected channel's label (empty
 * when none is set) and the default action name.
 */
package com.quaronia.main.shop.skurank;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.shop.enumerable.SkuRankConfig;

public class SkuRankViewPagerAdapter extends SurvivableFragmentPagerAdapter {

    private SkuRankConfig config;
    private SkuRankConfig.Channel selectedChannel;
    private String defaultSelectActionName;

    public SkuRankViewPagerAdapter(FragmentManager fragmentManager, SkuRankConfig config, SkuRankConfig.Channel selectedChannel, String defaultSelectActionName) {
        super(fragmentManager);
        this.config = config;
        this.selectedChannel = selectedChannel;
        this.defaultSelectActionName = defaultSelectActionName;
    }

    @Override
    public int getCount() {
        if (this.config == null || this.config.tabs == null || this.config.tabs.isEmpty()) {
            return 0;
        }

        return this.config.tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        return fragment == null ? createPageFragment(position) : fragment;
    }

    private Fragment createPageFragment(int position) {
        SkuRankConfig.Channel channel = this.config.tabs.get(position);
        return SkuRankItemFragment_.builder()
                .withTabChannel(channel)
                .withSelectParam(this.selectedChannel == null ? "" : this.selectedChannel.label)
                .withDefaultSelectActionName(this.defaultSelectActionName)
                .build();
    }

    public void setSelectedChannel(SkuRankConfig.Channel item) {
        // Read only in createPageFragment, so pages that already exist keep their old select
        // param.
        selectedChannel = item;
    }

}

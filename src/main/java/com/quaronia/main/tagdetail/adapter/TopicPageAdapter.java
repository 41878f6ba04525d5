/*
 * Pages topic fragments by tab. setTabs supplies the tab list, and getItem returns the cached
 * fragment for a position or creates a TopicDynamicFragment for the topic, passing false for HOT
 * and true for NEW.
 */
package com.quaronia.main.tagdetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.tagdetail.fragment.TopicDynamicFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicPageAdapter extends SurvivableFragmentPagerAdapter {

    public enum TabType {
        HOT,
        NEW
    }

    private String topicName;
    private List<TabType> tabs;
    /**
     * Keyed by position only; setTabs does not clear it, so a position already built keeps its
     * fragment.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    public TopicPageAdapter(FragmentManager fm, String topicName) {
        super(fm);
        this.topicName = topicName;
    }

    private Fragment createFragment(int position) {
        // Requires setTabs to have been called first; position indexes the tabs list.
        TabType tab = tabs.get(position);
        switch (tab) {
            case HOT:
                return TopicDynamicFragment.newInstance(topicName, false);
            case NEW:
                return TopicDynamicFragment.newInstance(topicName, true);
            default:
                return null;
        }
    }

    public void setTabs(List<TabType> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            fragment = createFragment(position);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Fragment getFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that every existing page stays where it is, so notifyDataSetChanged
        // after setTabs does not move or drop pages already created.
        return POSITION_UNCHANGED;
    }
}

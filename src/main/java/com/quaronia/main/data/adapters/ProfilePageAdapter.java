/*
 * Supplies the profile pager with one fragment per tab, building each lazily on first request and
 * caching it by position. Both setTabs and setUser must run before the first getItem, because
 * createFragment reads tabs and user directly. getCount reports zero pages until setTabs has
 * supplied a list.
 */
package com.quaronia.main.data.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.UserDynamicFragment;
import com.quaronia.main.fragments.UserPhotoFragment_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePageAdapter extends SurvivableFragmentPagerAdapter {

    private User user;

    private List<ProfileTab> tabs;

    /**
     * Page cache keyed by position. Nothing here removes entries, so a position keeps its first
     * fragment even after setTabs swaps the tab list.
     */
    private final Map<Integer, Fragment> fragments = new HashMap<>();

    public ProfilePageAdapter(FragmentManager fm) {
        super(fm);
    }

    private Fragment createFragment(int position) {
        ProfileTab tab = tabs.get(position);
        switch (tab) {
            case FEED:
                // The feed page needs only the user's uid, while the photo page below receives the
                // whole user through its arguments.
                return UserDynamicFragment.newInstance(user.uid);
            case PHOTO:
                return UserPhotoFragment_.builder().withUser(user).build();
            default:
                // A tab with no case here yields null, and getItem caches that null as well.
                return null;
        }
    }

    public void setTabs(List<ProfileTab> tabs) {
        this.tabs = tabs;
        this.notifyDataSetChanged();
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

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Fragment getFragment(int index) {
        return fragments.get(index);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every existing page as unmoved, so notifyDataSetChanged does not recreate
        // fragments that are already shown.
        return POSITION_UNCHANGED;
    }

    public enum ProfileTab {
        FEED,
        PHOTO
    }
}

/*
 * Supplies one TagListFragment per topic tab to a view pager, or a single fragment with no tab
 * when no tabs are set. Fragments are built on demand from the tab at that position plus the list
 * type, filter key and tag name given to the constructor. They are kept in a cache keyed by
 * position. Tabs and the keyboard listener are set after construction and are read only when a
 * fragment is first built.
 */
package com.quaronia.main.editor.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import listener.HideKeyboardListener;
import com.quaronia.main.editor.bean.TopicTabs;
import com.quaronia.main.editor.fragment.TagListFragment;
import com.quaronia.main.editor.fragment.TagListFragment_;

import java.util.List;

public class TagListFragmentPageAdapter extends FragmentPagerAdapter {
    private List<TopicTabs.ListBean> tabs;
    private int listType;
    private final String tagName;
    private HideKeyboardListener hideKeyBoardListener;
    /**
     * Keyed by page position. A fragment found here is returned again without being rebuilt.
     */
    private SparseArray<TagListFragment> fragmentCache;
    protected String filterKey;

    public TagListFragmentPageAdapter(FragmentManager fm, int listType, String tagName, String filterKey) {
        super(fm);
        this.listType = listType;
        this.tagName = tagName;
        this.fragmentCache = new SparseArray<>();
        this.filterKey = filterKey;
    }

    private TagListFragment createFragment(int position) {
        // With no tabs the fragment gets no topicItem, matching the single page that getCount
        // reports for that case.
        if (tabs != null && !tabs.isEmpty()) {
            return TagListFragment_
                    .builder()
                    .topicItem(tabs.get(position))
                    .inputIndex(listType)
                    .currentSelectTopic(filterKey)
                    .format(tagName)
                    .build();

        } else {
            return TagListFragment_
                    .builder()
                    .inputIndex(listType)
                    .currentSelectTopic(filterKey)
                    .format(tagName)
                    .build();
        }
    }

    @Override
    public int getCount() {
        // Null or empty tabs still yield one page, so the pager is never empty.
        if (tabs == null || tabs.isEmpty()) {
            return 1;
        }
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TagListFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            // The listener is attached only on first build, so setting a new one later does not
            // reach fragments already cached.
            fragment.setHideKeyBoardListener(hideKeyBoardListener);
        }
        fragmentCache.put(position, fragment);
        return fragment;
    }

    /**
     * Only stores the list. The pager is not notified and cached fragments at existing positions
     * are kept.
     */
    public void setTabs(List<TopicTabs.ListBean> tabs) {
        this.tabs = tabs;
    }

    public void setHideKeyBoardListener(HideKeyboardListener hideKeyBoardListener) {
        this.hideKeyBoardListener = hideKeyBoardListener;
    }
}

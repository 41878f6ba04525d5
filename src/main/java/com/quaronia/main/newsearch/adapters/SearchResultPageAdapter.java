/*
 * Builds one pager page for each SearchCategory in resultTypes, a user list, a SKU search or the
 * all-results page, for the current keyword. Each page is created on its first request and cached
 * by index in fragmentCache, and later getItem calls reuse it. getItemId mixes the keyword's hash
 * with the index so the pager's fragment tags differ from one keyword to the next. setKeyword and
 * setPageListener have to come before the pages are created, because both values are read only at
 * creation.
 */
package com.quaronia.main.newsearch.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.newsearch.fragments.DiscoverSearchResultFragment;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment_;
import com.quaronia.main.newsearch.fragments.ResultUserItemFragment_;
import com.quaronia.main.shop.search.ShopSkuSearchFragment_;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果-分类adapter
 */
public class SearchResultPageAdapter extends SurvivableFragmentPagerAdapter {

    /**
     * Entries are only added, never replaced here, so a cached page keeps the keyword it was built
     * with.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    private List<DiscoverSearchResultFragment.SearchCategory> resultTypes;
    private DiscoverSearchResultFragment.TabSwitchCallback pageListener;

    private String keyword;

    public SearchResultPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports itself unchanged, so notifyDataSetChanged does not make the pager
        // rebuild existing pages.
        return POSITION_UNCHANGED;
    }

    /**
     * The pager tags a page in the FragmentManager by this id. It holds the keyword, so the adapter
     * of a new search builds its own pages instead of taking back the last search's.
     */
    @Override
    public long getItemId(int position) {
        // The hash is shifted left two bits and the index is ORed into the low bits; for index 2
        // the low bits are binary 10. String.valueOf turns a null keyword into "null", so hashing
        // does not throw.
        return ((long) String.valueOf(keyword).hashCode() << 2) | position;
    }

    @Override
    public Fragment getItem(int position) {
        // The cache is checked first; a page is created and stored only on a miss.
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            fragment = createFragment(position);
            fragmentCache.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public Fragment getFragment(int position) {
        return fragmentCache.get(position);
    }

    private Fragment createFragment(int position) {
        // Reached only when getCount is above zero, so resultTypes is set here; a category without
        // a case returns null.
        DiscoverSearchResultFragment.SearchCategory category = resultTypes.get(position);
        switch (category) {
            case USER:
                return ResultUserItemFragment_.builder()
                        .searchKey(keyword)
                        .build();
            case SKU:
                return ShopSkuSearchFragment_.builder()
                        .searchKey(keyword)
                        .resultType(SkuSearchResultFragment.ResultType.DISCOVER_SEARCH_RESULT)
                        .build();
            case ALL:
                ResultAllItemFragment fragment = ResultAllItemFragment_.builder()
                        .searchKey(keyword)
                        .build();
                // Only the ALL page receives pageListener, so it is the only page that reports
                // back through the TabSwitchCallback.
                fragment.setSearchResultListener(pageListener);
                return fragment;
            default:
                return null;
        }
    }

    public void setResultTypes(List<DiscoverSearchResultFragment.SearchCategory> resultTypes) {
        this.resultTypes = resultTypes;
        // Notifying makes the pager read getCount again for the new category list.
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageListener(DiscoverSearchResultFragment.TabSwitchCallback pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return resultTypes == null ? 0 : resultTypes.size();
    }
}

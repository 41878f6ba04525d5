/*
 * Supplies the search-input list, where each IndexedItem's getPosition value picks its row view:
 * history, hot key, hot tag, suggestion, bottom tip or suggestion fill. Every view except the
 * bottom tip receives the listener from setOnItemOperationListener when it is created, so the
 * listener must be set before the list first lays out. Values without a case get null from
 * onCreateItemView.
 */
package com.quaronia.main.newsearch.adapters;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;
import com.quaronia.main.newsearch.views.SearchBottomTipView;
import com.quaronia.main.newsearch.views.SearchHistoryView;
import com.quaronia.main.newsearch.views.SearchHistoryView_;
import com.quaronia.main.newsearch.views.SearchHotKeyView;
import com.quaronia.main.newsearch.views.SearchHotKeyView_;
import com.quaronia.main.newsearch.views.SearchHotTagView;
import com.quaronia.main.newsearch.views.SearchHotTagView_;
import com.quaronia.main.newsearch.views.SearchSuggestFillItemView;
import com.quaronia.main.newsearch.views.SearchSuggestFillItemView_;
import com.quaronia.main.newsearch.views.SearchSuggestItemView;

public class SearchAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private DiscoverSearchFragment.OnItemOperationListener itemOperationListener;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Mapping: 0 history, 1 hot key, 2 hot tag, 3 suggestion, 4 bottom tip, 6 suggestion fill;
        // 5 and any other value give null.
        switch (viewType) {
            case 0:
                SearchHistoryView searchHistoryView = SearchHistoryView_.build(parent.getContext());
                searchHistoryView.setOnItemOperationListener(itemOperationListener);
                return searchHistoryView;
            case 3:
                SearchSuggestItemView searchSuggestItemView = new SearchSuggestItemView(parent.getContext());
                searchSuggestItemView.setOnItemOperationListener(itemOperationListener);
                return searchSuggestItemView;
            case 2:
                SearchHotTagView searchHotTagView = SearchHotTagView_.newInstance(parent.getContext());
                searchHotTagView.setOnItemOperationListener(itemOperationListener);
                return searchHotTagView;
            case 1:
                SearchHotKeyView searchHotKeyView = SearchHotKeyView_.newInstance(parent.getContext());
                searchHotKeyView.setOnItemOperationListener(itemOperationListener);
                return searchHotKeyView;
            case 4:
                return new SearchBottomTipView(parent.getContext());
            case 6:
                SearchSuggestFillItemView searchSuggestFillItemView = SearchSuggestFillItemView_.newInstance(parent.getContext());
                searchSuggestFillItemView.setOnItemOperationListener(itemOperationListener);
                return searchSuggestFillItemView;
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's position field is the type, so it must be one of the cases in
        // onCreateItemView.
        return getItem(position).getPosition();
    }

    /**
     * Only stored; views already created keep the listener they were given.
     */
    public void setOnItemOperationListener(DiscoverSearchFragment.OnItemOperationListener onItemOperationListener) {
        this.itemOperationListener = onItemOperationListener;
    }
}

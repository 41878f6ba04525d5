/*
 * Supplies the rows of the hashtag search results, choosing a row view from each IndexedItem's
 * getPosition value. Binding is left entirely to RecyclerViewAdapterBase.
 */
package com.quaronia.main.editor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.editor.view.HashtagSearchTextView_;
import com.quaronia.main.editor.view.TagListItemView_;
import com.quaronia.main.views.ViewWrapper;

/**
 * 话题搜索结果适配器
 *
 */
public class HashtagResultAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * View type 0 gives a HashtagSearchTextView_ and type 1 a TagListItemView_; any other type
     * yields null.
     */
    private BaseItemView createItemView(Context context, int viewType) {
        BaseItemView view;
        switch (viewType) {
            case 0:
                view = HashtagSearchTextView_.create(context, null);
                break;

            case 1:
                view = TagListItemView_.inflate(context);
                break;

            default:
                view = null;
                break;
        }

        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent.getContext(), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        // The item's own position field is used as the view type, so it must be 0 or 1 to get a
        // row view.
        return item.getPosition();
    }
}

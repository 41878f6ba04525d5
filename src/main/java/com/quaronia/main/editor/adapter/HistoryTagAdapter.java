/*
 * Shows a list of Brand items, giving each one a new TagItemView and leaving binding to
 * RecyclerViewAdapterBase.
 */
package com.quaronia.main.editor.adapter;

import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.editor.view.TagItemView;

public class HistoryTagAdapter extends RecyclerViewAdapterBase<Brand, TagItemView> {
    @Override
    protected TagItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new TagItemView(parent.getContext());
    }
}

/*
 * Binds User records to rows that all share one view type, each built through
 * ResultUserItemView_.build.
 */
package com.quaronia.main.newsearch.adapters;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.newsearch.views.ResultUserItemView;
import com.quaronia.main.newsearch.views.ResultUserItemView_;

public class ResultUserAdapter extends RecyclerViewAdapterBase<User, ResultUserItemView> {

    @Override
    protected ResultUserItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ResultUserItemView_.build(parent.getContext());
    }
}

/*
 * Adapter that fills a RecyclerView with ShareItemView rows for a list of ShareItem; it passes the
 * items to the base class through update and builds every row with the context given at
 * construction.
 */
package com.quaronia.main.share.popups.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;

import java.util.List;

import unnamed.ShareItem;

public class ShareAdapter extends RecyclerViewAdapterBase {
    private Context context;

    public ShareAdapter(Context context, List<ShareItem> items) {
        super();
        this.context = context;
        update(items);
    }

    /**
     * 创建item
     */
    protected ShareItemView createItemView(ViewGroup parent, int viewType) {
        return new ShareItemView(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }
}

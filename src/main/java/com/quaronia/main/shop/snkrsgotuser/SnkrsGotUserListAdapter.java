/*
 * Supplies rows for this list: each new item view is a SnkrsGotUserItemView built with its layout
 * already inflated.
 */
package com.quaronia.main.shop.snkrsgotuser;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;

public class SnkrsGotUserListAdapter extends RecyclerViewAdapterBase {

    @Override
    public View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    /**
     * Overridable point for a different row view.
     */
    protected SnkrsGotUserItemView createItemView(ViewGroup parent, int viewType) {
        return SnkrsGotUserItemView_.build(parent.getContext());
    }

}

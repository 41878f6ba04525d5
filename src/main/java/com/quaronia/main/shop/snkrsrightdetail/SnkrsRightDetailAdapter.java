/*
 * Supplies the detail row views for the recycler list; every row is built by
 * SnkrsRightDetailItemView_.build, and viewType is passed along but unused.
 */
package com.quaronia.main.shop.snkrsrightdetail;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;

public class SnkrsRightDetailAdapter extends RecyclerViewAdapterBase {

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return buildItemView(parent, viewType);
    }

    /**
     * Returns the base row type so a subclass may build a different row view.
     */
    protected SnkrsRightDetailItemView buildItemView(ViewGroup parent, int viewType) {
        return SnkrsRightDetailItemView_.build(parent.getContext());
    }
}

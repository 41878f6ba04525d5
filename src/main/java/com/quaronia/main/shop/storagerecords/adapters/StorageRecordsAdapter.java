/*
 * Supplies the row views for a list of ListItem records; each row view is built from the parent's
 * context, and the rest of the list handling comes from RecyclerViewAdapterBase.
 */
package com.quaronia.main.shop.storagerecords.adapters;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.storagerecords.beans.ListItem;
import com.quaronia.main.shop.storagerecords.views.StorageRecordsItems;
import com.quaronia.main.shop.storagerecords.views.StorageRecordsItems_;

public class StorageRecordsAdapter extends RecyclerViewAdapterBase<ListItem, StorageRecordsItems> {

    @Override
    protected StorageRecordsItems onCreateItemView(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets the same kind of view.
        return StorageRecordsItems_.create(parent.getContext());
    }
}

/*
 * Shows express type choices, building one ExpressTypeItemView per row; binding and item clicks
 * are left to RecyclerViewAdapterBase, as nothing here overrides them.
 */
package com.quaronia.main.shop.ordersend.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.ordersend.views.ExpressTypeItemView;
import com.quaronia.main.shop.ordersend.views.ExpressTypeItemView_;

public class SelectExpressTypeAdapter extends RecyclerViewAdapterBase<ExpressTypeItemView.ExpressTypeItem, ExpressTypeItemView> {


    @Override
    protected ExpressTypeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ExpressTypeItemView_.build(parent.getContext());
    }
}

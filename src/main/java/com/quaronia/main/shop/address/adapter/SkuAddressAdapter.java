/*
 * A recycler adapter that lists addresses with SkuAddressItemView rows. A tap anywhere on a row is
 * reported to one SkuItemClickListener as that row's position and item. Because the payload form
 * of onBindViewHolder is overridden, the top line and the click handler are refreshed on full and
 * partial rebinds alike.
 */
package com.quaronia.main.shop.address.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.address.view.SkuAddressItemView;
import com.quaronia.main.shop.address.view.SkuAddressItemView_;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.views.ViewWrapper;

import java.util.List;

public class SkuAddressAdapter extends RecyclerViewAdapterBase<AddressItemData, SkuAddressItemView> {

    private SkuItemClickListener skuItemClickListener;

    public SkuAddressAdapter() {
    }

    @Override
    protected SkuAddressItemView onCreateItemView(ViewGroup viewGroup, int i) {
        return SkuAddressItemView_.build(viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(ViewWrapper<AddressItemData, SkuAddressItemView> holder,
                                 int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        SkuAddressItemView view = holder.getView();
        view.setTopLineVisible(position != 0);
        // The position is captured at bind time, while the item is looked up in items only when
        // the tap happens.
        view.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    public void setItemClickListener(SkuItemClickListener skuItemClickListener) {
        this.skuItemClickListener = skuItemClickListener;
    }

    private void dispatchItemClick(int position, View view) {
        // Taps are dropped while no listener is set.
        if (skuItemClickListener != null) {
            skuItemClickListener.onItemClick(position, items.get(position));
        }
    }

    public interface SkuItemClickListener {
        void onItemClick(int position, AddressItemData item);
    }
}

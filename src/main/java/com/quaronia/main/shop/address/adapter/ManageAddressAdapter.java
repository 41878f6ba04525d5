/*
 * A recycler adapter for the address management list. It builds rows with AddressItemView_ and
 * turns each row's delete, set-default and edit taps into position-based calls on one
 * AddressActionListener. Each bind installs a fresh row listener that captures the bound position.
 * Rows must therefore be rebound after inserts or moves, or the positions they report will be out
 * of date.
 */
package com.quaronia.main.shop.address.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.views.ViewWrapper;

public class ManageAddressAdapter extends RecyclerViewAdapterBase<AddressItemData, AddressItemView> {

    private AddressActionListener addressActionListener;

    public ManageAddressAdapter() {
    }

    @Override
    protected AddressItemView onCreateItemView(ViewGroup viewGroup, int i) {
        // No attributes are passed. The row still gets its layout through the onFinishInflate call
        // inside buildWithAttrs.
        return AddressItemView_.buildWithAttrs(viewGroup.getContext(), null);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<AddressItemData, AddressItemView> holder, int position) {
        super.onBindViewHolder(holder, position);

        AddressItemView view = holder.getView();
        view.setItemClickListener(new AddressItemView.AddressItemClickListener() {

            @Override
            public void onDelete() {
                if (addressActionListener != null) {
                    addressActionListener.onDelete(position);
                }
            }

            @Override
            public void onSetDefault() {
                if (addressActionListener != null) {
                    addressActionListener.onSetDefault(position);
                }
            }

            @Override
            public void onEdit() {
                if (addressActionListener != null) {
                    addressActionListener.onEdit(position);
                }
            }
        });

        // The first row hides its top divider line, and every later row shows it.
        view.setTopLineVisible(position != 0);
    }

    public void setItemClickListener(AddressActionListener addressActionListener) {
        this.addressActionListener = addressActionListener;
    }

    public interface AddressActionListener {
        void onSetDefault(int position);
        void onDelete(int position);
        void onEdit(int position);
    }
}

/*
 * Builds one MyPromiseSellListItemView for each StorageListBean row and passes it the item click
 * listener held by the adapter. The listener must be set before rows are created, because each new
 * view gets the field's value at that moment.
 */
package com.quaronia.main.shop.promisesell.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView;
import com.quaronia.main.shop.promisesell.views.MyPromiseSellListItemView_;

public class MyPromiseSellListItemAdapter extends RecyclerViewAdapterBase<StorageListBean, MyPromiseSellListItemView> {

    /**
     * The current value is copied into each view as the view is created. Views that already exist
     * keep whatever listener they were given.
     */
    private MyPromiseSellListItemView.OnPromiseSellItemClickListener listener;

    @Override
    protected MyPromiseSellListItemView onCreateItemView(ViewGroup parent, int viewType) {
        MyPromiseSellListItemView view = MyPromiseSellListItemView_.build(parent.getContext());
        view.setOnPromiseSellItemClickListener(listener);
        return view;
    }

    /**
     * Call this before the list is first laid out. Views created earlier are not updated.
     */
    public void setOnPromiseSellItemClickListener(MyPromiseSellListItemView.OnPromiseSellItemClickListener listener) {
        this.listener = listener;
    }
}

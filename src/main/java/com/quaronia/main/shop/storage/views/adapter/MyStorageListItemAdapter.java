/*
 * Adapter for the storage item list; each row is a MyStorageListItemView built with this adapter's
 * click and countdown-end listeners. delete removes the first entry whose itemId matches the given
 * model, found by a linear scan.
 */
package com.quaronia.main.shop.storage.views.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.shop.storage.views.MyStorageListItemView;
import com.quaronia.main.shop.storage.views.MyStorageListItemView_;

public class MyStorageListItemAdapter extends RecyclerViewAdapterBase<StorageListBean, MyStorageListItemView> {

    private MyStorageListItemView.StorageItemClickListener storageItemClickListener;
    private MyStorageListItemView.CountDownEndListener countDownEndListener;

    @Override
    protected MyStorageListItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Listeners are handed over only when a view is created, so they should be set before the
        // list builds its rows. Views that already exist keep the listeners they were given.
        MyStorageListItemView myStorageListItemView = MyStorageListItemView_.build(parent.getContext());
        myStorageListItemView.setOnStorageItemClickListener(storageItemClickListener);
        myStorageListItemView.setOnCountDownEndListener(countDownEndListener);
        return myStorageListItemView;
    }

    public void setOnCountDownEndListener(MyStorageListItemView.CountDownEndListener countDownEndListener) {
        this.countDownEndListener = countDownEndListener;
    }

    public void setOnStorageItemClickListener(MyStorageListItemView.StorageItemClickListener storageItemClickListener) {
        this.storageItemClickListener = storageItemClickListener;
    }

    /**
     * Does nothing for a null model, an empty list or no match. Matching uses TextUtils.equals on
     * itemId, so two null ids count as equal. Only the first match is removed. For example, with
     * ids a, b, c, deleting a model with id b removes index 1.
     */
    public void delete(StorageListBean model) {
        if (model == null || getItemCount() <= 0) {
            return;
        }
        int index = -1;
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            StorageListBean m = getItem(i);
            if (m != null && TextUtils.equals(m.itemId, model.itemId)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            remove(index);
        }
    }
}

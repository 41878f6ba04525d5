/*
 * Keeps a list of storage records bound to storage item views, hands stored click and countdown
 * listeners to each item view it creates, and removes a record by its item id. Both listeners must
 * be set before item views are created, because they are passed on only at creation time.
 */
package com.quaronia.main.shop.storage;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.shop.storage.views.MyStorageListItemView;
import com.quaronia.main.shop.storage.views.MyStorageListItemView_;

public class MyStorageListItemAdapter extends RecyclerViewAdapterBase<StorageListBean, MyStorageListItemView> {

    /**
     * Only read when an item view is created, so changing it later leaves views already created
     * holding the previous listener.
     */
    private MyStorageListItemView.StorageItemClickListener storageItemClickListener;
    private MyStorageListItemView.CountDownEndListener countDownEndListener;

    /**
     * 实时删除
     */
    public void delete(StorageListBean model) {
        // A null model or an empty list returns without change.
        if (model == null || getItemCount() <= 0) {
            return;
        }

        int deletedIndex = -1;
        int itemCount = getItemCount();
        StorageListBean temp;
        // Linear scan that matches on itemId with TextUtils.equals, which treats two null ids as
        // equal, and stops at the first match, so a duplicate id removes only the earliest entry.
        for (int i = 0; i < itemCount; i++) {
            temp = getItem(i);

            if (temp != null) {
                if (TextUtils.equals(temp.itemId, model.itemId)) {
                    deletedIndex = i;
                    break;
                }
            }
        }

        // deletedIndex stays -1 when no entry matches, and then nothing is removed.
        if (deletedIndex >= 0) {
            this.remove(deletedIndex);
        }
    }


    @Override
    protected MyStorageListItemView onCreateItemView(ViewGroup parent, int viewType) {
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
}

/*
 * Drives the take-order list, made of a header row and one row per order result. The header view
 * receives the CountDownListener held by the adapter at the moment it is created, so
 * setOnCountDownListener must be called before the header is built to reach it. getPostIdList and
 * getPostBeanList walk the current items and collect only order rows, and getPositionInPostList
 * converts an adapter index to a list index assuming a single leading header.
 */
package com.quaronia.main.shop.appraiser.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraiserResultBean;
import com.quaronia.main.data.enumerable.AppraiserTakeOrderBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.appraiser.views.AppraiserTakeOrderHeaderItemView;
import com.quaronia.main.shop.appraiser.views.AppraiserTakeOrderHeaderItemView_;
import com.quaronia.main.shop.appraiser.views.AppraiserTakeOrderItemView_;

import java.util.ArrayList;
import java.util.List;

public class AppraiserTakeOrderAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final int TYPE_HEADER = 10;
    public static final int TYPE_ORDER_DATA = 11;

    /**
     * Passed to each header view when it is created; a later change does not reach a header that
     * already exists.
     */
    private AppraiserTakeOrderHeaderItemView.CountDownListener countDownListener;

    public static IndexedItem getHeaderItemData(AppraiserTakeOrderBean data) {
        return new IndexedItem(TYPE_HEADER, data);
    }

    /**
     * A null list gives an empty list; otherwise there is one TYPE_ORDER_DATA row per result, in
     * input order.
     */
    public static List<IndexedItem> getOrderItemDataList(List<AppraiserResultBean> data) {
        List<IndexedItem> list = new ArrayList<>();
        if (data == null) {
            return list;
        }

        for (AppraiserResultBean appraiserResultBean : data) {
            list.add(new IndexedItem(TYPE_ORDER_DATA, appraiserResultBean));
        }

        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the tag set by the factories, which onCreateItemView switches on.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = null;
        switch (viewType) {
            case TYPE_HEADER:
                // The header is built as the concrete type so the listener can be attached before
                // it is returned as a BaseItemView.
                AppraiserTakeOrderHeaderItemView takeOrderHeaderItemView = AppraiserTakeOrderHeaderItemView_.build(parent.getContext());
                takeOrderHeaderItemView.setOnCountDownListener(countDownListener);
                view = takeOrderHeaderItemView;
                break;

            case TYPE_ORDER_DATA:
                view = AppraiserTakeOrderItemView_.build(parent.getContext());
                break;

            // An unknown view type returns null.
            default:
                break;
        }

        return view;
    }

    /**
     * Collects examineId from order rows in adapter order; header rows and mismatched payloads are
     * skipped.
     */
    public List<String> getPostIdList() {
        List<String> list = new ArrayList<>();
        if (items == null) {
            return list;
        }

        for (IndexedItem item : items) {
            if (item.getPosition() == TYPE_ORDER_DATA &&
                    item.getItem() instanceof AppraiserResultBean) {
                list.add(((AppraiserResultBean) item.getItem()).examineId);
            }
        }

        return list;
    }

    /**
     * Same filter as getPostIdList, but it returns the beans themselves.
     */
    public List<AppraiserResultBean> getPostBeanList() {
        List<AppraiserResultBean> list = new ArrayList<>();
        if (items == null) {
            return list;
        }

        for (IndexedItem item : items) {
            if (item.getPosition() == TYPE_ORDER_DATA &&
                    item.getItem() instanceof AppraiserResultBean) {
                list.add((AppraiserResultBean) item.getItem());
            }
        }

        return list;
    }

    /**
     * Subtracts one for the header at position 0: index 3 gives 2, and 0 or any negative index
     * gives 0. The items are not consulted.
     */
    public int getPositionInPostList(int index) {
        int count = 0;
        if (index > 0) {
            count = index - 1;
        }

        return count;
    }

    public void setOnCountDownListener(AppraiserTakeOrderHeaderItemView.CountDownListener listener) {
        this.countDownListener = listener;
    }
}

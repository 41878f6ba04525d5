/*
 * Shows each BindGoodsInfo item as a BindGoodsItemView row and collects the items the user has
 * ticked. The rows flip each item's enabled flag directly when tapped. getCheckedGoods reads those
 * same flags back, so it always reflects the latest taps without any separate selection state. A
 * listener only reaches rows created after setListener was called.
 */
package com.quaronia.main.shop.storage.sendmultiple.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData;
import com.quaronia.main.shop.storage.sendmultiple.views.BindGoodsItemView;
import com.quaronia.main.shop.storage.sendmultiple.views.BindGoodsItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品绑定选择项
 */

public class BindGoodsAdapter extends RecyclerViewAdapterBase<WaitBindGoodsListData.BindGoodsInfo, BindGoodsItemView> {

    /**
     * Passed to every row built in onCreateItemView; null means rows toggle silently without
     * reporting clicks.
     */
    private BindGoodsItemView.OnItemClickListener bindGoodsClickListener;

    @Override
    protected BindGoodsItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Rows already created keep whatever listener they had, so setting a new listener later
        // does not reach them.
        BindGoodsItemView bindGoodsItemView = BindGoodsItemView_.createView(parent.getContext());
        if(bindGoodsClickListener != null){
            bindGoodsItemView.setOnItemClickListener(bindGoodsClickListener);
        }
        return bindGoodsItemView;
    }

    public void setListener(BindGoodsItemView.OnItemClickListener itemClickListener) {
        this.bindGoodsClickListener = itemClickListener;
    }

    /**
     * Walks the base adapter's items in order and keeps those whose enabled flag is true, for
     * example flags true,false,true give items 0 and 2; with nothing ticked it returns an empty
     * new list, never null.
     */
    public List<WaitBindGoodsListData.BindGoodsInfo> getCheckedGoods() {
        List<WaitBindGoodsListData.BindGoodsInfo> checkedGoods = new ArrayList<>();
        for (WaitBindGoodsListData.BindGoodsInfo item : items) {
            if (item.enabled) {
                checkedGoods.add(item);
            }
        }
        return checkedGoods;
    }
}

/*
 * Recycler adapter whose item view class depends only on the type field. A type of "in_resale"
 * (any case), or an empty or null type, gives AbleResaleItem_; any other type gives
 * AlreadyResaleItem_. The viewType argument is ignored, so all rows made under one type share a
 * class. Rows created before setType use the default, and rows already built keep their class.
 */
package com.quaronia.main.shop.myniceresale.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.myniceresale.bean.ResaleInfoBean;
import com.quaronia.main.shop.myniceresale.views.AbleResaleItem_;
import com.quaronia.main.shop.myniceresale.views.AlreadyResaleItem_;
import com.quaronia.main.shop.myniceresale.views.BaseResaleItem;

public class ResaleRecyclerAdapter extends RecyclerViewAdapterBase<ResaleInfoBean, BaseResaleItem> {

    private String type;

    @Override
    protected BaseResaleItem onCreateItemView(ViewGroup parent, int viewType) {
        if (!TextUtils.isEmpty(type)) {
            if ("in_resale".equalsIgnoreCase(type)) {
                return AbleResaleItem_.build(parent.getContext());
            } else {
                return AlreadyResaleItem_.build(parent.getContext());
            }
        }
        return AbleResaleItem_.build(parent.getContext());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Builds coupon list rows from each item's type: type 0 becomes a CouponItemView built with
 * leftWidth, and type 1 becomes a CouponCountView. getItemViewType reads the type from the
 * AdapterItem at that position, and createView maps the type to a view. onBindViewHolder runs the
 * base binding, then hands the shared click listener to either kind of view. leftWidth is read
 * only when a row is created and the listener only when a row is bound, so both setters should be
 * called before rows appear.
 */
package com.quaronia.main.shop.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.coupon.views.CouponCountView;
import com.quaronia.main.shop.coupon.views.CouponItemView;
import com.quaronia.main.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.CouponItemListener;

public class CouponAdapter extends RecyclerViewAdapterBase {
    /**
     * Stays -1 until setLeftWidth is called, and is passed as-is to each CouponItemView created
     * afterwards, so rows created earlier keep the old value.
     */
    private int leftWidth = -1;

    /**
     * Handed to views on every bind, so a new listener reaches existing rows only as they are
     * rebound; may be null.
     */
    private CouponItemListener itemClickListener;

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView = this.createItemView(parent, viewType);
        return itemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to ViewWrapper to route to the overload below, so every holder must be a
        // ViewWrapper.
        this.onBindViewHolder((ViewWrapper) holder, position);
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        return createView(parent.getContext(), viewType);
    }

    @Override
    public void onBindViewHolder(ViewWrapper wrapper, int position) {
        super.onBindViewHolder(wrapper, position);
        // The type is recomputed from the layout position, and the instanceof guard keeps a view
        // of the other kind from being cast.
        if (getItemViewType(wrapper.getLayoutPosition()) == 1 && wrapper.getView() instanceof CouponCountView) {
            CouponCountView view = (CouponCountView) wrapper.getView();
            view.setItemClickListener(itemClickListener);
        }
        if (getItemViewType(wrapper.getLayoutPosition()) == 0 && wrapper.getView() instanceof CouponItemView) {
            CouponItemView view = (CouponItemView) wrapper.getView();
            view.setItemClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every adapter item must be an AdapterItem, or this cast throws.
        AdapterItem item = (AdapterItem) getItem(position);
        return item.getType();
    }

    public BaseItemView createView(Context context, int viewType) {
        BaseItemView view = null;
        // Any type other than 0 or 1 yields a null view.
        switch (viewType) {
            case 0:
                view = new CouponItemView(context, leftWidth);
                break;
            case 1:
                view = new CouponCountView(context);
                break;
        }
        return view;
    }

    public void setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
    }

    public void setItemClickListener(CouponItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

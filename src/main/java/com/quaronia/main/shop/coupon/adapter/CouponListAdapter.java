/*
 * Turns IndexedItem entries into coupon row views for a RecyclerView. getItemViewType uses each
 * item's getPosition value as the view type. createView maps types 0, 1 and 3 to CouponItemView,
 * CouponCountView and CouponListItemView. onBindViewHolder passes the shared CouponActionCallback
 * to each bound row. leftWidth and couponType are copied into views only when they are created, so
 * set them before the list first creates its rows.
 */
package com.quaronia.main.shop.coupon.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.coupon.views.CouponCountView;
import com.quaronia.main.shop.coupon.views.CouponItemView;
import com.quaronia.main.shop.coupon.views.CouponListItemView;
import com.quaronia.main.views.ViewWrapper;

import org.jetbrains.annotations.Nullable;

import shop.callback.CouponActionCallback;

/**
 * 优惠券列表适配器
 */
public class CouponListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Shared by all rows. It is handed over on every bind, so a recycled row picks up the latest
     * listener.
     */
    private CouponActionCallback itemClickListener;
    /**
     * Stays -1 until setLeftWidth is called, and is passed to types 0 and 3 as it is.
     */
    private int leftWidth = -1;
    private String couponType = "";

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return createView(context, viewType);
    }

    public BaseItemView createView(Context context, int viewType) {
        // Type 2 or any other value falls to default and returns null.
        BaseItemView view = null;
        switch (viewType) {
            case 0:
                view = new CouponItemView(context, leftWidth);
                break;
            case 1:
                view = new CouponCountView(context);
                break;
            case 3: {
                view = new CouponListItemView(context);
                CouponListItemView couponListItemView = (CouponListItemView) view;
                couponListItemView.setLeftWidth(leftWidth);
                couponListItemView.setTabType(couponType);
                break;
            }
            default:
                break;
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> wrapper, int position) {
        super.onBindViewHolder(wrapper, position);
        // Each instanceof guard skips the cast if the bound view's class does not match the type
        // read from the item at the layout position.
        if (getItemViewType(wrapper.getLayoutPosition()) == 1
                && wrapper.getView() instanceof CouponCountView) {
            ((CouponCountView) wrapper.getView()).setItemClickListener(this.itemClickListener);
        }
        if (getItemViewType(wrapper.getLayoutPosition()) == 0
                && wrapper.getView() instanceof CouponItemView) {
            ((CouponItemView) wrapper.getView()).setItemClickListener(this.itemClickListener);
        }
        if (getItemViewType(wrapper.getLayoutPosition()) == 3
                && wrapper.getView() instanceof CouponListItemView) {
            ((CouponListItemView) wrapper.getView()).setItemClickListener(this.itemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The IndexedItem's position value is used as the view type, so an item with position 3
        // gets a CouponListItemView.
        return getItem(position).getPosition();
    }

    /**
     * 设置左侧宽度
     */
    public void setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
    }

    /**
     * 设置优惠券类型
     */
    public void setCouponType(@Nullable String couponType) {
        // A null argument replaces the empty-string default and reaches setTabType unchanged.
        this.couponType = couponType;
    }

    public void setItemClickListener(CouponActionCallback listener) {
        this.itemClickListener = listener;
    }
}

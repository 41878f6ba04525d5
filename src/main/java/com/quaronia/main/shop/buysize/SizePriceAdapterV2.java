/*
 * A flat, non-expandable adapter for the size list: each IndexedItem's position value picks one of
 * six row views and also sets the list background. The tip views get their layout once, when
 * created, and binding is left to the base class apart from the empty-state handling.
 */
package com.quaronia.main.shop.buysize;

import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buysize.views.BuyIconTipView_;
import com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2;
import com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2_;
import com.quaronia.main.shop.buysize.views.BuySizeItemViewV2_;
import com.quaronia.main.shop.buysize.views.BuySizeTopDescView;
import com.quaronia.main.views.ListEmptyView;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

public class SizePriceAdapterV2 extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    public SizePriceAdapterV2() {
        setHasStableIds(true);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Tip layout is fixed here at creation, so type 1 rows keep the expanded layout and type 2
        // rows the reset one.
        switch (viewType) {
            case 0: {
                return BuySizeItemViewV2_.build(parent.getContext());
            }
            case 1: {
                BuySizeItemTipViewV2 item = BuySizeItemTipViewV2_.create(parent.getContext());
                item.setExpandedLayout();
                return item;
            }
            case 2: {
                BuySizeItemTipViewV2 item = BuySizeItemTipViewV2_.create(parent.getContext());
                item.reset();
                return item;
            }
            case 3:
                return BuyIconTipView_.create(parent.getContext());
            case 4: {
                return new BuySizeTopDescView(parent.getContext());
            }
            case 5: {
                return new ListEmptyView(parent.getContext());
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's position value is the view type, so getItem(position) must not be null.
        return getItem(position).getPosition();
    }


    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
        // When the empty-state row is bound, the list turns white and the empty view fills the
        // list height less 16dp; binding any other row turns the background grey.
        if (getItemViewType(holder.getLayoutPosition()) == 5) {
            if (holder.itemView instanceof ListEmptyView) {
                if (this.recyclerView != null) {
                    this.recyclerView.setBackgroundResource(R.color.white);
                    ((ListEmptyView) holder.itemView).setEmptyHeight(this.recyclerView.getHeight() - ScreenUtils.dp2px(16));
                }
            }
        } else {
            if (this.recyclerView != null) {
                this.recyclerView.setBackgroundResource(R.color.nice_color_f7f7f7);
            }
        }
    }
}

/*
 * Lays out a set of icon tips as a grid with one column per tip, so all tips share a single row.
 * bindData casts the bound item to a list of tips and builds a new adapter whose cells are
 * BuyIconTipItemView instances. It then feeds that adapter one IndexedItem per tip. Each bind
 * replaces the previous layout manager and adapter.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuBuySize;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_icon_tip)
public class BuyIconTipView extends BaseItemView {

    @ViewById(R.id.rl_icons)
    RecyclerView iconList;

    public BuyIconTipView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        // This is an unchecked cast, so the bound item must be a list of IconTip. Any other type
        // fails when the elements are read.
        List<SkuBuySize.IconTip> iconTips = (List<SkuBuySize.IconTip>) this.data.getItem();
        if (iconTips == null || iconTips.isEmpty()) {
            return;
        }
        // The span count equals the number of tips, so three tips give three equal columns. An
        // empty list has already returned above, which keeps the span count at least 1.
        iconList.setLayoutManager(new GridLayoutManager(getContext(), iconTips.size()));

        RecyclerViewAdapterBase<IndexedItem, BaseItemView> adapter = new RecyclerViewAdapterBase<IndexedItem, BaseItemView>() {
            @Override
            public int getItemViewType(int position) {
                // Every item is built with tag 0, so all cells share one view type and one kind of
                // view.
                return getItem(position).getPosition();
            }

            @Override
            protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
                return BuyIconTipItemView_.create(parent.getContext());
            }
        };
        iconList.setAdapter(adapter);

        List<IndexedItem> items = new ArrayList<>();
        for (SkuBuySize.IconTip iconTip : iconTips) {
            items.add(new IndexedItem(0, iconTip));
        }
        adapter.update(items);
    }

}

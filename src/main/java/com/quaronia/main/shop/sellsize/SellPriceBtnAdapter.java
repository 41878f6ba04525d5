/*
 * Adapter that takes each row's view type from its AdapterItem's getType. Only type 2 is mapped to
 * a view, a SellPriceItemView_; any other type leaves createItemView returning null.
 */
package com.quaronia.main.shop.sellsize;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.sellsize.views.SellPriceItemView_;

import unnamed.AdapterItem;

/**
 * 卖家报价的Adapter.
 */
public class SellPriceBtnAdapter extends RecyclerViewAdapterBase {
  @Override
  public View onCreateItemView(ViewGroup parent, int viewType) {
    return createItemView(parent, viewType);
  }

  /**
   * Subclasses can override this to map more view types; unmapped types return null here.
   */
  protected BaseItemView createItemView(ViewGroup parent, int viewType) {
    BaseItemView itemView = null;
    switch (viewType) {
      case 2:
        itemView = SellPriceItemView_.buildView(parent.getContext());
        break;
    }
    return itemView;
  }

  @Override
  public int getItemViewType(int position) {
    // Every item is cast to AdapterItem, so each item in the list must implement it.
    return ((AdapterItem) getItem(position)).getType();
  }
}

/*
 * Adapter that lists SkuBuyInfo.Tip items as BuyTipItemView rows. Only view creation is defined
 * here. viewType is ignored, so every row is created the same way through BuyTipItemView_.create.
 */
package com.quaronia.main.shop.buy

import android.view.ViewGroup
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase
import com.quaronia.main.shop.buy.views.BuyTipItemView
import com.quaronia.main.shop.buy.views.BuyTipItemView_
import com.quaronia.main.shop.enumerable.SkuBuyInfo

class TipAdapter :
    RecyclerViewAdapterBase<SkuBuyInfo.Tip, BuyTipItemView>() {
    override fun onCreateItemView(parent: ViewGroup, viewType: Int): BuyTipItemView {
        return BuyTipItemView_.create(parent.context)
    }
}

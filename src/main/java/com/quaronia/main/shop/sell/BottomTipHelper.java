/*
 * Offers a static hook that receives the sell-detail callback and the bottom tip info.
 */
package com.quaronia.main.shop.sell;

import com.quaronia.main.shop.enumerable.SkuSellInfo;

/**
 * 页面底部提示工具
 */
public final class BottomTipHelper {

    public static void showBottomTip(final SellDetailFragment.SellDetailCallback callback, SkuSellInfo.BottomTipInfo bottomTip) {
    }
}

/*
 * Lets a host hand in its callback, set agreement and trigger selling.
 */
package com.quaronia.main.shop.sell;

/**
 * 闪电出售界面
 */
public interface SellNowView {

    void setCallback(SellDetailFragment.SellDetailCallback callback);

    void setAgreed(boolean agreed);

    void onSellClick();
}

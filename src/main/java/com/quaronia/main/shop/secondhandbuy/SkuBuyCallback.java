/*
 * Receives the outcome of the buy flow that the detail fragment starts through
 * SkuBuyNavigator.openBuy, and holds a reference to that fragment.
 */
package com.quaronia.main.shop.secondhandbuy;

import com.quaronia.main.shop.helper.SkuBuyNavigator;

class SkuBuyCallback implements SkuBuyNavigator.SkuBuyListener {

    final SHDetailFragment fragment;

    SkuBuyCallback(SHDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onCancel() {

    }
}

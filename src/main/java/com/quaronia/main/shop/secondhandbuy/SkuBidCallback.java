/*
 * Receives the outcome of the bid flow that the detail fragment starts through
 * SkuBuyNavigator.openBid, and holds a reference to that fragment.
 */
package com.quaronia.main.shop.secondhandbuy;

import com.quaronia.main.shop.helper.SkuBuyNavigator;

class SkuBidCallback implements SkuBuyNavigator.SkuBuyListener {

    final SHDetailFragment fragment;

    SkuBidCallback(SHDetailFragment fragment) {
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

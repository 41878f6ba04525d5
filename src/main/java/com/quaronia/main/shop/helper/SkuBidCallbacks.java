/*
 * Two static helpers that each take a bid callback and leave it untouched.
 */
package com.quaronia.main.shop.helper;

public final class SkuBidCallbacks {
    public static void ignoreCancel(SkuBidManager.SkuBidCallback callback) {

    }

    public static void ignoreFinish(SkuBidManager.SkuBidCallback callback) {

    }
}

/*
 * Holds one static method that takes a pay-result listener and ignores it.
 */
package com.quaronia.main.shop.buy.views;

public final class BuyPayDialogHelper {
    // Intentionally does nothing.
    public static void handleBuyPayDialog(BuyPayDialog.PayResultListener paymentCallback) {
    }
}

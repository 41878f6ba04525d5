/*
 * Static methods that take a listener and the same arguments as each OperationListener callback;
 * as shown, every body is empty, so calls have no effect.
 */
package com.quaronia.main.shop.batchtools;

import com.quaronia.main.shop.enumerable.BatchOperationItemData;

public final class OperationListenerHelper {
    public static void notifyTypeChanged(OperationListener listener, String type, BatchOperationItemData item) {
    }

    public static void notifyPriceChanged(OperationListener listener, int newPrice, BatchOperationItemData item) {
    }

    public static void notifyNumChanged(OperationListener listener, int newNum, BatchOperationItemData item) {
    }
}

/*
 * Carries a list of purchase items, typed by the purchase activity's nested item class, to whoever
 * refreshes that data; the list reference is stored as given, not copied.
 */
package com.quaronia.main.shop.events;

import com.quaronia.main.shop.purchase.MyPurchaseActivity;

import java.util.List;

public class RefreshPurchaseDataEvent {
    public List<MyPurchaseActivity.PurchaseItem> items;

    public RefreshPurchaseDataEvent(List<MyPurchaseActivity.PurchaseItem> items) {
        this.items = items;
    }
}

/*
 * Holds either a list of purchase tabs or a hasMore flag. The list constructor leaves hasMore
 * false, and the boolean constructor leaves purchases null.
 */
package app.events;

import com.quaronia.main.shop.purchase.MyPurchaseActivity;

import java.util.List;

public class PurchaseListState {
    public List<MyPurchaseActivity.PurchaseTab> purchases;
    public boolean hasMore = false;

    public PurchaseListState(List<MyPurchaseActivity.PurchaseTab> list) {
        this.purchases = list;
    }

    public PurchaseListState(boolean hasMore) {
        this.hasMore = hasMore;
    }
}

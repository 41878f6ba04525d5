/*
 * Public mutable pair of a SkuDetail and one of four CollectionStatus values: OWN, UNOWN, WANT or
 * UNWANT.
 */
package app.events;

import com.quaronia.main.shop.enumerable.SkuDetail;

public class SkuCollectionState {
    public SkuDetail skuDetail;
    public CollectionStatus status;

    public enum CollectionStatus {
        OWN,
        UNOWN,
        WANT,
        UNWANT
    }

    public SkuCollectionState(SkuDetail skuDetail, CollectionStatus collectionStatus) {
        this.skuDetail = skuDetail;
        this.status = collectionStatus;
    }
}

/*
 * Wraps one StorageOfferConfig.OfferListItem that is set once in the constructor. The field is
 * final and annotated non-null, so callers are expected to pass a real item.
 */
package app.events;

import androidx.annotation.NonNull;

import com.quaronia.main.shop.enumerable.StorageOfferConfig;

public class OfferItemHolder {

    @NonNull
    private final StorageOfferConfig.OfferListItem offerItem;

    public OfferItemHolder(@NonNull StorageOfferConfig.OfferListItem offerListItem) {
        this.offerItem = offerListItem;
    }

    public StorageOfferConfig.OfferListItem getOfferItem() {
        return this.offerItem;
    }
}

/*
 * Carries a newly picked address to subscribers; both public fields hold the same AddressItemData
 * given to the constructor.
 */
package orderupdate;

import com.quaronia.main.shop.enumerable.AddressItemData;

/**
 * Another address was picked.
 */
public class AddressChangedEvent {
    public final AddressItemData addressItem;
    public final AddressItemData address;

    public AddressChangedEvent(AddressItemData addressItem) {
        this.addressItem = addressItem;
        this.address = addressItem;
    }
}

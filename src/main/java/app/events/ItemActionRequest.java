/*
 * Public mutable request that names an OwnershipType item, a content string and one of three
 * actions: EDIT, DELETE or SHARE.
 */
package app.events;

import com.quaronia.main.shop.enumerable.OwnershipType;

public class ItemActionRequest {
    public ItemAction action;
    public String content;
    public OwnershipType item;

    public enum ItemAction {
        EDIT,
        DELETE,
        SHARE
    }

    public ItemActionRequest(OwnershipType ownershipType, String content, ItemAction itemAction) {
        this.item = ownershipType;
        this.content = content;
        this.action = itemAction;
    }
}

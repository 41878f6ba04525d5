/*
 * Immutable pair of a CardBookPubData and a selected flag. Both are fixed at construction, so
 * changing the selection means building a new instance.
 */
package app.events;

import com.quaronia.main.shop.enumerable.CardBookPubData;

public class CardBookPubItem {
    private final CardBookPubData pubData;
    private final boolean selected;

    public CardBookPubItem(CardBookPubData pubData, boolean selected) {
        this.pubData = pubData;
        this.selected = selected;
    }

    public CardBookPubData getPubData() {
        return this.pubData;
    }

    public boolean isSelected() {
        return this.selected;
    }
}

/*
 * Immutable wrapper for one non-null CardBookDetail, fixed at construction and read back through
 * getDetail.
 */
package app.events;

import androidx.annotation.NonNull;

import com.quaronia.main.shop.enumerable.CardBookDetail;

public class CardBookItem {

    private final CardBookDetail detail;

    public CardBookItem(@NonNull CardBookDetail detail) {
        this.detail = detail;
    }

    public CardBookDetail getDetail() {
        return this.detail;
    }
}

/*
 * Wraps a CardBookDetail that may be null, so callers of getDetail must check for null before
 * using the result.
 */
package app.events;

import androidx.annotation.Nullable;

import com.quaronia.main.shop.enumerable.CardBookDetail;

public class NullableCardBook {

    @Nullable
    private final CardBookDetail detail;

    public NullableCardBook(@Nullable CardBookDetail detail) {
        this.detail = detail;
    }

    @Nullable
    public CardBookDetail getDetail() {
        return this.detail;
    }
}

/*
 * Carries a LiveGift in a public field; the no-argument constructor leaves it null.
 */
package app.event;

import com.quaronia.main.live.gift.data.LiveGift;

public class LiveGiftHolder {
    public LiveGift gift;

    public LiveGiftHolder(final LiveGift gift) {
        this.gift = gift;
    }

    public LiveGiftHolder() {}
}

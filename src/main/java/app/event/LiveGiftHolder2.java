/*
 * Wraps one LiveGift in a public mutable field, with no empty constructor.
 */
package app.event;

import com.quaronia.main.live.gift.data.LiveGift;

public class LiveGiftHolder2 {
    public LiveGift gift;

    public LiveGiftHolder2(final LiveGift gift) {
        this.gift = gift;
    }
}

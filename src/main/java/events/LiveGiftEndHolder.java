package events;

import com.quaronia.main.live.gift.data.LiveGift;

/**
 * The full-screen animation of this gift ended.
 */
public class LiveGiftEndHolder {
    public final LiveGift liveGift;

    public LiveGiftEndHolder(LiveGift liveGift) {
        this.liveGift = liveGift;
    }
}

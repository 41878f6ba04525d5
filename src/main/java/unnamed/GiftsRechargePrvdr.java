package unnamed;

import com.quaronia.main.live.gift.data.LiveGift;

/**
 * The older gift provider as its send reply (com.quaronia.main.live.gift.prvdr.GiftsRechargePrvdr$3)
 * uses it: the listener that hears of a sent gift with the coins left, or of the failure's code.
 */
public class GiftsRechargePrvdr {
    public Listener listener;

    public interface Listener {
        void onSendSuccess(String remainingCoin, LiveGift gift);

        void onSendFailed(int code);
    }
}

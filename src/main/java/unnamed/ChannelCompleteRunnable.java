package unnamed;

import com.quaronia.main.live.discover.LiveDiscoverDataPrvdr$1;

import org.json.JSONObject;

/**
 * Hands the discover channels' reply to the listener's callback on the main thread: its "data" on
 * code 0, an error otherwise.
 */
public final class ChannelCompleteRunnable implements Runnable {
    private final LiveDiscoverDataPrvdr$1 listener;
    private final JSONObject result;

    public ChannelCompleteRunnable(LiveDiscoverDataPrvdr$1 listener, JSONObject result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (listener.val$onLoadLiveDiscoverChannel == null) {
            return;
        }
        int code = result == null ? -1 : result.optInt("code", -1);
        if (code == 0) {
            listener.val$onLoadLiveDiscoverChannel.onLoadChannels(result.optJSONObject("data"));
        } else {
            listener.val$onLoadLiveDiscoverChannel.onLoadChannelsError(new Exception("Error code:" + code));
        }
    }
}

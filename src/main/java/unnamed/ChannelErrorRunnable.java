package unnamed;

import com.quaronia.main.live.discover.LiveDiscoverDataPrvdr$1;

/**
 * Hands a failed discover channels request to the listener's callback on the main thread.
 */
public final class ChannelErrorRunnable implements Runnable {
    private final LiveDiscoverDataPrvdr$1 listener;
    private final Throwable error;

    public ChannelErrorRunnable(LiveDiscoverDataPrvdr$1 listener, Throwable error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        if (listener.val$onLoadLiveDiscoverChannel != null) {
            listener.val$onLoadLiveDiscoverChannel.onLoadChannelsError(error);
        }
    }
}

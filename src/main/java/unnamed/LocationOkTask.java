package unnamed;

import com.quaronia.main.live.data.LiveCreateDataPrvdr$9;
import com.quaronia.main.live.data.LiveLocation;

/**
 * Hands a broadcast location the server found to the location listener's callback, on the main
 * thread.
 */
public final class LocationOkTask implements Runnable {
    private final LiveCreateDataPrvdr$9 listener;
    private final LiveLocation location;

    public LocationOkTask(LiveCreateDataPrvdr$9 listener, LiveLocation location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void run() {
        if (listener.listener != null) {
            listener.listener.onSuccess(location.data);
        }
    }
}

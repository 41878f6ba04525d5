package unnamed;

import com.quaronia.main.live.data.LiveCreateDataPrvdr$9;
import com.quaronia.main.live.data.LiveLocation;

/**
 * Tells the location listener's callback, on the main thread, that the server answered the
 * location request with an error code.
 */
public final class LocationErrorTask implements Runnable {
    private final LiveCreateDataPrvdr$9 listener;
    private final LiveLocation location;

    public LocationErrorTask(LiveCreateDataPrvdr$9 listener, LiveLocation location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void run() {
        if (listener.listener != null) {
            listener.listener.onError(location.code, new Exception("Error code:" + location.code));
        }
    }
}

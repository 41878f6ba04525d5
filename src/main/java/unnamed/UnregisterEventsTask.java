package unnamed;

import com.quaronia.main.discovery.views.DiscoverVideoView;

/**
 * A discover video stops being the active one: its player stops and no longer starts when shown.
 */
public class UnregisterEventsTask implements Runnable {

    private final DiscoverVideoView view;

    public UnregisterEventsTask(DiscoverVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.videoTag != null) {
            view.videoTag.setStartIfVISIBLE(false);
            view.videoTag.pauseVideo();
            view.videoTag.onDetach();
        }
    }
}

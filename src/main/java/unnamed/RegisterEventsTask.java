package unnamed;

import com.quaronia.main.discovery.views.DiscoverVideoView;

/**
 * A discover video becomes the active one: its player starts whenever the video is shown.
 */
public class RegisterEventsTask implements Runnable {

    private final DiscoverVideoView view;

    public RegisterEventsTask(DiscoverVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.videoTag != null) {
            view.videoTag.setStartIfVISIBLE(true);
            view.videoTag.onAttach();
        }
    }
}

/*
 * Runnable that pauses the video of one discover video view whenever it runs.
 */
package unnamed;

import com.quaronia.main.discovery.views.DiscoverVideoView;

/**
 * Pauses a discover video.
 */
public class VideoPauseTask implements Runnable {

    private final DiscoverVideoView view;

    public VideoPauseTask(DiscoverVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The view's video tag may be unset, and then the task does nothing.
        if (view.videoTag != null) {
            view.videoTag.pauseVideo();
        }
    }
}

package unnamed;

import android.view.View;

import com.quaronia.main.discovery.views.DiscoverVideoView;
import com.quaronia.main.views.feedview.ImagesClickListener;

import java.util.ArrayList;

/**
 * A tap on a discover video: pauses it while it plays, plays it while it stands.
 */
public class VideoSingleClickHandler implements ImagesClickListener {

    private final DiscoverVideoView view;

    public VideoSingleClickHandler(DiscoverVideoView view) {
        this.view = view;
    }

    @Override
    public void onImagesClick(ArrayList<String> urls, View target, int position) {
        if (view.videoTag == null) {
            return;
        }
        if (view.videoTag.isPlaying()) {
            view.videoTag.pauseVideo();
        } else {
            view.videoTag.startVideo();
        }
    }
}

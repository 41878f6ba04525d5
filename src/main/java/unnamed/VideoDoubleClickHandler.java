package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.activity.DiscoverVideoActivity;
import com.quaronia.main.discovery.views.DiscoverVideoView;
import com.quaronia.main.views.feedview.DoubleClickListener;

/**
 * A double tap on a discover video: the praise hand plays, and a video not yet liked is liked
 * (through its DiscoverVideoActivity).
 */
public class VideoDoubleClickHandler implements DoubleClickListener {

    private final DiscoverVideoView view;

    public VideoDoubleClickHandler(DiscoverVideoView view) {
        this.view = view;
    }

    @Override
    public void onDoubleClick(int position) {
        DiscoverVideoView.showPraise(view, true);
        Show show = DiscoverVideoView.getShow(view);
        Object context = DiscoverVideoView.getContextRef(view).get();
        if (show != null && !show.zaned && context instanceof DiscoverVideoActivity) {
            ((DiscoverVideoActivity) context).toggleLike(show);
        }
    }
}

package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.activity.DiscoverVideoActivity;

/**
 * The answer to a like of a discover video: a failed like is undone (state, count and the page's
 * like button) and its reason shown.
 */
public class FavoriteListener {

    private final DiscoverVideoActivity activity;
    private final Show show;

    public FavoriteListener(DiscoverVideoActivity activity, Show show) {
        this.activity = activity;
        this.show = show;
    }

    public void onError(Throwable error) {
        show.zaned = !show.zaned;
        show.zanNum += show.zaned ? 1 : -1;
        activity.setFragmentFocus(show.zaned);
        DiscoverVideoActivity.showErrorToast(activity, error);
    }
}

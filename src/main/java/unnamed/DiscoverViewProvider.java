package unnamed;

import android.content.Context;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.views.DiscoverFourImgTagPoolView;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.feedview.MultiBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the discover cards their show grids and takes them back for reuse: four shows or more get
 * the four-show grid, fewer get the one-image tag view of the first show. Views given back are kept
 * by column count and handed out again before new ones are made.
 */
public class DiscoverViewProvider {

    private final Context context;
    private final List<MultiBaseView> idleViews = new ArrayList<>();

    public DiscoverViewProvider(Context context) {
        this.context = context;
    }

    /**
     * A grid for the shows, already holding them. webPEnabled is passed to the grid's images.
     */
    public MultiBaseView obtainView(List<Show> shows, boolean webPEnabled) {
        int columns = shows != null && shows.size() >= 4 ? 4 : 1;
        MultiBaseView view = null;
        for (int i = 0; shows != null && !shows.isEmpty() && i < idleViews.size(); i++) {
            if (idleViews.get(i).getColumnCount() == columns) {
                view = idleViews.remove(i);
                break;
            }
        }
        if (view == null) {
            view = columns == 4 ? new DiscoverFourImgTagPoolView(context, null) : new OneImgTagView(context);
        }
        view.setIsWebPEnabled(webPEnabled);
        if (shows != null && !shows.isEmpty()) {
            view.setData(shows);
        }
        return view;
    }

    /** Takes a grid back once its card has removed it. */
    public void recycleView(MultiBaseView view) {
        if (view != null && view.getParent() == null && !idleViews.contains(view)) {
            idleViews.add(view);
        }
    }
}

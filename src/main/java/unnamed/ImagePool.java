package unnamed;

import android.content.Context;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;

import java.util.List;

/**
 * Image groups of the discover cards, taken from and given back to the feed's view pools: the
 * group fits the first show of the list.
 */
public class ImagePool {

    private final MultiViewPoolManager pools;

    public ImagePool(Context context) {
        this.pools = new MultiViewPoolManager(context);
    }

    public MultiBaseView obtain(List<Show> shows, boolean webPEnabled) {
        MultiBaseView view = pools.acquireView(shows.get(0));
        view.setIsWebPEnabled(webPEnabled);
        return view;
    }

    public void recycle(MultiBaseView view) {
        pools.recycleView(view);
    }
}

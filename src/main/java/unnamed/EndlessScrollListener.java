package unnamed;

import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

/**
 * Endless recycler scroll listener that also reports each change of the first visible item
 * (the base reports it on every scroll event; only a new position is passed on).
 */
public abstract class EndlessScrollListener extends EndlessRecyclerScrollListener {

    private int lastFirstVisibleItem = -1;

    public EndlessScrollListener(int visibleThreshold) {
        super(visibleThreshold);
    }

    @Override
    public void onFirstVisibleItem(int firstVisibleItem) {
        if (firstVisibleItem != lastFirstVisibleItem) {
            lastFirstVisibleItem = firstVisibleItem;
            onFirstVisibleItemChanged(firstVisibleItem);
        }
    }

    public void onFirstVisibleItemChanged(int firstVisibleItem) {
    }
}

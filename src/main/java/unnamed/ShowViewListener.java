package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;

/**
 * The listener of the older discover page's show rows (discovery/fragments/v2/DiscoverFragmentV2).
 * It is a ShowListenerAdapter, so the built show row (DiscoverShowNewView) and HideTouchHelper
 * take it: the row's open (onShowReport) is a click, its long press (onShowShare) marks the show
 * touched, and a hide (onShowDelete, also from HideTouchHelper's double tap) removes it.
 */
public abstract class ShowViewListener extends ShowListenerAdapter {

    public abstract void onShowClick(Show show);

    public abstract void onShowRemove(Show show);

    public abstract void onShowTouch(Show show);

    @Override
    public void onShowReport(Show show) {
        onShowClick(show);
    }

    @Override
    public void onShowShare(Show show) {
        onShowTouch(show);
    }

    @Override
    public void onShowDelete(Show show) {
        onShowRemove(show);
    }
}

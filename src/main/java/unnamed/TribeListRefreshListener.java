package unnamed;

import com.quaronia.main.tribe.fragments.TribeFragment;

/**
 * The first page of the user's tribes asked again on a TribeListRefreshEvent (a new tribe notice,
 * a joined tribe): read as TribeListLoadListener reads a page, it replaces the grid's items.
 */
public final class TribeListRefreshListener extends TribeListLoadListener {

    public TribeListRefreshListener(TribeFragment fragment) {
        super(fragment);
    }
}

package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.VisitorFragment;

import java.util.List;

/**
 * Where a page of VisitorFragment's grid goes: the shows fill or extend the grid, an empty next
 * key ends the paging, the first answer marks the page loaded and tells the host.
 */
public class FriendRequestCallback {
    private final VisitorFragment fragment;

    public FriendRequestCallback(VisitorFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoaded(List<Show> shows, String nextKey) {
        VisitorFragment.setFreshLoad(fragment, false);
        if (nextKey == null || nextKey.isEmpty() || shows.isEmpty()) {
            VisitorFragment.setNoMoreData(fragment, true);
        }
        VisitorFragment.setPageIndex(fragment, VisitorFragment.getPageIndex(fragment) + 1);
        VisitorFragment.showList(fragment, shows, nextKey == null ? "" : nextKey);
        if (!VisitorFragment.isPageLoaded(fragment)) {
            VisitorFragment.setPageLoaded(fragment, true);
            FriendHost host = (FriendHost) (VisitorFragment.getCallbackRef(fragment) == null ? null
                    : VisitorFragment.getCallbackRef(fragment).get());
            if (host != null) {
                host.onPageLoaded();
            }
        }
    }

    public void onError(Exception e) {
        VisitorFragment.onLoadError(fragment, e);
    }
}

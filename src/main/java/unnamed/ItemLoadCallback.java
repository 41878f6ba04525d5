package unnamed;

import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;

import java.util.List;

/**
 * Where the discover detail list's pages go (its paging loader's and each loadData request's):
 * the page is shown (first page replaces, later ones append), the refresh ends and the next load
 * may start; an error shows the error row.
 */
public class ItemLoadCallback implements ApiRequestCallback {

    private final DiscoverDetailFragment fragment;

    public ItemLoadCallback(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded(List<ListItem> items, String requestKey, String nextKey) {
        DiscoverDetailFragment.setLoaded(fragment, true);
        DiscoverDetailFragment.setRefreshingFlag(fragment, false);
        DiscoverDetailFragment.setLoadingMore(fragment, false);
        DiscoverDetailFragment.handleLoadResult(fragment, items, requestKey, nextKey);
        fragment.onRefresh2();
    }

    @Override
    public void onError(Throwable error) {
        DiscoverDetailFragment.setRefreshingFlag(fragment, false);
        DiscoverDetailFragment.setLoadingMore(fragment, false);
        fragment.onLoadError(error);
    }
}

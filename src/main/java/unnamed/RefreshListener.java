package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;

/**
 * The discover video page's pull-to-refresh: loads its videos again from the first page.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final DiscoverVideoFragment fragment;

    public RefreshListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DiscoverVideoFragment.refreshData(fragment);
    }
}

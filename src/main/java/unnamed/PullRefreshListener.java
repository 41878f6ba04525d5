package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of a list screen: a pull reloads the owner's content from the first page.
 */
public final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final RefreshableView owner;

    public PullRefreshListener(RefreshableView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.onRefresh();
    }
}

package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.main.fragments.DragToRefreshDiscoverRecyclerFragment;

/**
 * The pull-to-refresh of a discover list: reloads it from its first page.
 */
public class DiscoverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final DragToRefreshDiscoverRecyclerFragment fragment;

    public DiscoverRefreshListener(DragToRefreshDiscoverRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
}

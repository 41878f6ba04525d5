package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.search.fragments.SearchResultFragment;

/**
 * Scroll listener of a vertical list that asks for the next page once the last visible row is
 * within five rows of the end while scrolling down.
 */
public class LoadMoreListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD = 5;

    private final SearchResultFragment fragment;

    public LoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int total = manager.getItemCount();
        if (total > 0 && manager.findLastVisibleItemPosition() >= total - THRESHOLD) {
            onLoadMore();
        }
    }

    protected void onLoadMore() {
        if (fragment != null) {
            SearchResultFragment.loadMore(fragment);
        }
    }
}

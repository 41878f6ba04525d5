package unnamed;

import android.widget.AbsListView;

import com.quaronia.main.views.listview.FeedListView;

/**
 * The feed list's own scroll listener: hands every scroll event on to the listener the list's
 * user set with setOnScrollListener, if any.
 */
public final class FeedScrollListener implements AbsListView.OnScrollListener {

    private final FeedListView listView;

    public FeedScrollListener(FeedListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AbsListView.OnScrollListener listener = FeedListView.getUserScrollListener(listView);
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AbsListView.OnScrollListener listener = FeedListView.getUserScrollListener(listView);
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

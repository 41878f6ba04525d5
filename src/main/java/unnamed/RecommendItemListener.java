/*
 * Forwards a thumbnail tap from a FeedRecommendFriendView's show list to the feed listener that
 * row holds. The row is held through a weak reference, so this callback does not keep it alive.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.vertical.views.FeedRecommendFriendView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Thumbnail taps of a FeedRecommendFriendView: the tapped show goes to the row's feed listener.
 */
public class RecommendItemListener extends CommentActionListenerAdapter {
    private final WeakReference<FeedRecommendFriendView> viewRef;

    public RecommendItemListener(FeedRecommendFriendView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onShowsClick(List<Show> shows, int index) {
        FeedRecommendFriendView view = viewRef.get();
        // Any missing link drops the tap silently: the row was collected, it has no listener, its
        // listener is gone, the list is null, or the index is outside 0..size-1. For example,
        // index 3 on a 3-item list returns.
        if (view == null || view.listenerRef == null || view.listenerRef.get() == null || shows == null
                || index < 0 || index >= shows.size()) {
            return;
        }
        view.listenerRef.get().onShowClick(shows.get(index));
    }
}

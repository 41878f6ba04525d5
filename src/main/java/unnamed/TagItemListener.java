/*
 * Forwards show taps from a recommended-tag card's thumbnails to the card's own feed listener, and
 * drops them when that listener is unset or cleared.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.vertical.views.FeedRecommendTagView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import java.util.List;

/**
 * The thumbnails of a recommended-tag card: a tapped show goes to the card's own feed listener.
 */
public final class TagItemListener extends CommentActionListenerAdapter implements FeedItemListener {
    private final FeedRecommendTagView owner;

    public TagItemListener(FeedRecommendTagView owner) {
        this.owner = owner;
    }

    @Override
    public void onShowsClick(List<Show> shows, int index) {
        // An index outside the list, e.g. 5 in a list of 5, is ignored rather than thrown.
        if (shows != null && index >= 0 && index < shows.size()) {
            onShowClick(shows.get(index));
        }
    }

    @Override
    public void onShowClick(Show show) {
        FeedItemListener listener = owner.listener == null ? null : owner.listener.get();
        if (listener != null) {
            listener.onShowClick(show);
        }
    }
}

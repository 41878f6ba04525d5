package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;

/**
 * Clicks from feed rows (users, shows, brands) handed to the screen that hosts the feed. All
 * callbacks are empty by default, so a host handles only the events it cares about.
 */
public interface FeedItemListener {

    default void onUserClick(User user) {}

    default void onShowClick(Show show) {}

    default void onBrandClick(Brand brand) {}

    /** A tap on one of a show's comments in the feed: open the show's comments in the given mode at that comment. */
    default void onAction(Show show, CommentMode mode, long commentId) {}
}

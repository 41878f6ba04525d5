package unnamed;

import com.quaronia.main.data.enumerable.Show;

/**
 * Host of fragments/VisitorFragment: told when a page of the grid arrived and when a logged-in
 * user taps a show.
 */
public interface FriendHost {
    void onPageLoaded();

    void onShowClick(Show show);
}

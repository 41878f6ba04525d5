package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;

/**
 * Host side of the discover cards that take a listener (recommended friends, fashion picks, the
 * empty template and the live cards): besides the tag and link callbacks of every discover item,
 * it receives the cards' own actions.
 */
public interface DiscoverListener extends DiscoverItemListener {

    /** The empty template's action button. */
    void onAction();

    /** The avatar or the body of a recommended-user card. */
    void onUserClick(User user);

    /** Follow on a user who takes follow requests. */
    void onRequestFollow(User user);

    /** Follow on a recommended user. */
    void onFollow(DiscoverRecommendUser recommendUser);
}

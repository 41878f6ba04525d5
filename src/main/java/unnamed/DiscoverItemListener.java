package unnamed;

import com.quaronia.main.discovery.data.DiscoverRecommendTag;

/**
 * What the host of the discover cards does for them: a card's action button when there is no
 * data, following or unfollowing a recommended tag, and opening a link.
 */
public interface DiscoverItemListener {

    void onNoDataActionClick();

    void onTagFollowChanged(DiscoverRecommendTag tag, boolean follow);

    void handleUrl(String url);

    /** Opens the tag of a recommended-tag card. */
    void onTagContentClick(com.quaronia.common.data.enumerable.Brand tag);
}

package unnamed;

import com.quaronia.main.views.RecommendFriendsItemView;

/**
 * Taps on the rows of LikeRecommendUserFragment's recommended users (the row view's action
 * listener, under the name the fragment holds it by).
 */
public interface ListCallback extends RecommendFriendsItemView.RecommendActionListener {
}

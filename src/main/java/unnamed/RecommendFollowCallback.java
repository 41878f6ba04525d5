package unnamed;

import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.vertical.views.FeedRecommendFriendView;

import java.lang.ref.WeakReference;

/**
 * Follow result of a FeedRecommendFriendView. The row flips the follow flag before the request, so a refused request
 * flips it back and redraws the follow button.
 */
public class RecommendFollowCallback extends FollowStateListener {
    private final WeakReference<FeedRecommendFriendView> viewRef;

    public RecommendFollowCallback(FeedRecommendFriendView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onUserFailed(User user, Throwable e) {
        user.follow = !user.follow;
        FeedRecommendFriendView view = viewRef.get();
        if (view == null) {
            return;
        }
        RecommendFriend data = FeedRecommendFriendView.getData(view);
        if (data != null && data.user == user) {
            FeedRecommendFriendView.refreshFollowButton(view);
        }
    }
}

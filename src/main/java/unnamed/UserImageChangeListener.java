package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.RecommendUserThumbnailFourView;

import java.lang.ref.WeakReference;

/**
 * Follow result of a RecommendUserThumbnailFourView's user. A refused request flips the follow
 * flag back and redraws the card's follow button, as RecommendFollowCallback does for its row.
 */
public class UserImageChangeListener extends FollowStateListener {
    private final WeakReference<RecommendUserThumbnailFourView> viewRef;

    public UserImageChangeListener(RecommendUserThumbnailFourView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onUserFailed(User user, Throwable e) {
        user.follow = !user.follow;
        RecommendUserThumbnailFourView view = viewRef.get();
        if (view != null && view.userData != null && view.userData.user == user) {
            view.setData(view.userData);
        }
    }
}

package unnamed;

import com.quaronia.main.feed.vertical.views.EmptyFeedRecommendUserView;

import java.lang.ref.WeakReference;

/**
 * Follow result of an EmptyFeedRecommendUserView (its follow helper's listener). The card does not flip the follow
 * flag before the request, so a follow that went through (onEmpty) sets it and an unfollow (onReset) clears it, and the
 * button is redrawn.
 */
public class EmptyUserFollowCallback extends FollowStateListener {
    private final WeakReference<EmptyFeedRecommendUserView> viewRef;

    public EmptyUserFollowCallback(EmptyFeedRecommendUserView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onEmpty() {
        setFollow(true);
    }

    @Override
    public void onReset() {
        setFollow(false);
    }

    private void setFollow(boolean follow) {
        EmptyFeedRecommendUserView view = viewRef.get();
        if (view == null || view.user == null || view.user.user == null) {
            return;
        }
        view.user.user.follow = follow;
        EmptyFeedRecommendUserView.refreshFollowButton(view);
    }
}

package unnamed;

import com.quaronia.main.views.RecommendUserThumbnailFourView;

/**
 * Result of a follow or unfollow sent from a RecommendUserThumbnailFourView's VerifyCodeRequest:
 * a done follow (onEmpty) marks the card's user followed, a done unfollow (onReset) marks it not
 * followed, and the card is shown again with the new state; a refusal is only logged.
 */
public final class UserImageChangeListener extends FollowStateListener {

    private final RecommendUserThumbnailFourView view;

    public UserImageChangeListener(RecommendUserThumbnailFourView view) {
        this.view = view;
    }

    @Override
    public void onEmpty() {
        setFollow(true);
    }

    @Override
    public void onReset() {
        setFollow(false);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    private void setFollow(boolean follow) {
        if (view.userData != null && view.userData.user != null) {
            view.userData.user.follow = follow;
            view.setData(view.userData);
        }
    }
}

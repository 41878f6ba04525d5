package unnamed;

import android.view.View;

import com.quaronia.main.feed.vertical.views.EmptyFeedRecommendUserView;

/**
 * Confirm button of the unfollow dialog of an EmptyFeedRecommendUserView: the card's user is unfollowed through the
 * view's follow helper, whose result goes to the view's follow callback.
 */
public final class UnfollowConfirmListener implements View.OnClickListener {

    private final EmptyFeedRecommendUserView view;

    public UnfollowConfirmListener(EmptyFeedRecommendUserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.user == null || view.user.user == null) {
            return;
        }
        EmptyFeedRecommendUserView.getFollowHelper(view).unfollow(view.user.user);
    }
}

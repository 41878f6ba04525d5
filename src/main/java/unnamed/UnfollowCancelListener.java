package unnamed;

import android.view.View;

import com.quaronia.main.feed.vertical.views.EmptyFeedRecommendUserView;

/**
 * Cancel button of the unfollow dialog of an EmptyFeedRecommendUserView: the user stays followed.
 */
public final class UnfollowCancelListener implements View.OnClickListener {

    public UnfollowCancelListener(EmptyFeedRecommendUserView view) {
    }

    @Override
    public void onClick(View v) {
        EmptyFeedRecommendUserView.doNothing();
    }
}

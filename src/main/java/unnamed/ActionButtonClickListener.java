package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.FeedRecommendFriendView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ActionButtonClickListener implements View.OnClickListener {

    private final FeedRecommendFriendView_ owner;

    public ActionButtonClickListener(FeedRecommendFriendView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FeedRecommendFriendView_.openMoreRecommend();
    }
}

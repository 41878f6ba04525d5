package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.RecommendFriendView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class FriendFollowBottomClickListener implements View.OnClickListener {

    private final RecommendFriendView_ owner;

    public FriendFollowBottomClickListener(RecommendFriendView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFollowClick();
    }
}

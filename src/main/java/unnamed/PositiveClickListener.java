package unnamed;

import android.view.View;

import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.views.DiscoverFriendsView;

/**
 * Confirm button of a confirmation dialog.
 */
public final class PositiveClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Unfollow confirmation of a recommended-user card: unfollows the card's user. */
    public PositiveClickListener(DiscoverFriendsView owner) {
        this.action = v -> UserInfoProvider.getInstance().unfollowUser(DiscoverFriendsView.getRecommendUser(owner).user);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}

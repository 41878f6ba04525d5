package unnamed;

import android.view.View;
import com.quaronia.main.activities.TrendGoodsNotesDetailActivity_;
import com.quaronia.main.feed.vertical.views.ShowExpandView_;
import com.quaronia.main.tribe.views.TribeInviteFriendsItemView_;
import com.quaronia.main.views.achievement.AchievementView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ToggleClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ToggleClickListener(TrendGoodsNotesDetailActivity_ owner) {
        this.action = v -> owner.onToggleClick();
    }

    public ToggleClickListener(ShowExpandView_ owner) {
        this.action = v -> owner.onFollowClick();
    }

    public ToggleClickListener(TribeInviteFriendsItemView_ owner) {
        this.action = v -> owner.toggleCheck();
    }

    public ToggleClickListener(AchievementView_ owner) {
        this.action = v -> owner.toggleVisibility();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}

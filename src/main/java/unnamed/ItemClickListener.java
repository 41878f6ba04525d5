package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.FeedRecommendFriendView_;
import com.quaronia.main.views.SquareDraweeViewItemView_;
import com.quaronia.main.views.achievement.AchievementItemView;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ItemClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ItemClickListener(SquareDraweeViewItemView_ owner) {
        this.action = v -> owner.onItemClick();
    }

    public ItemClickListener(FeedRecommendFriendView_ owner) {
        this.action = v -> owner.onItemClick();
    }

    public ItemClickListener(AchievementItemView owner) {
        this.action = v -> owner.onItemClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}

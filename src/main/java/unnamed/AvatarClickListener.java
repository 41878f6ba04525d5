package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserStatusView_;
import com.quaronia.main.chat.activity.ChatGroupCreateActivity_;
import com.quaronia.main.discovery.views.DiscoverFriendsView_;
import com.quaronia.main.tagdetail.view.TagAvatarWithRecommendView_;
import com.quaronia.main.tribe.views.TribeMembersManageView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class AvatarClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public AvatarClickListener(DiscoverFriendsView_ owner) {
        this.action = v -> owner.onAvatarClick();
    }

    public AvatarClickListener(TribeMembersManageView_ owner) {
        this.action = v -> owner.onAvatarClicked();
    }

    /** Tag card with recommendation: the header avatar opens the header link, as the title does. */
    public AvatarClickListener(TagAvatarWithRecommendView_ owner) {
        this.action = v -> owner.onTitleClick();
    }

    public AvatarClickListener(ChatGroupCreateActivity_ owner) {
        this.action = v -> owner.onAvatarClick();
    }

    /** Trend goods user status row: the avatar opens that user. */
    public AvatarClickListener(TrendGoodsUserStatusView_ owner) {
        this.action = v -> owner.followUser();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}

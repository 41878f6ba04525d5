package unnamed;

import android.view.View;
import com.quaronia.main.chat.activity.ChatGroupCreateActivity_;
import com.quaronia.main.discovery.views.DiscoverFriendsView_;
import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipViewNew_;
import com.quaronia.main.feed.vertical.views.ShowExpandView_;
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

    public AvatarClickListener(ShowExpandView_ owner) {
        this.action = v -> owner.onAvatarClick();
    }

    public AvatarClickListener(ShowExpandSideSlipViewNew_ owner) {
        this.action = v -> owner.onAvatarClick();
    }

    public AvatarClickListener(ChatGroupCreateActivity_ owner) {
        this.action = v -> owner.onAvatarClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}

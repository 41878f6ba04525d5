package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserStatusView_;

import com.quaronia.main.tribe.views.TribeMembersManageView_;

/**
 * Name view of a row: runs the owner's click handler for it.
 */
public final class NameClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public NameClickListener(TribeMembersManageView_ owner) {
        this.action = v -> owner.onAvatarClicked();
    }

    /** Trend goods user status row: the name opens that user. */
    public NameClickListener(TrendGoodsUserStatusView_ owner) {
        this.action = v -> owner.followUser();
    }

    /** The owner's name on the trend goods picture: opens the owner's profile. */
    public NameClickListener(com.quaronia.main.fragments.TrendGoodsPicShowFragment_ owner) {
        this.action = v -> owner.sendUserRequest();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}

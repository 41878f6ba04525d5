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

    /** Register info page: the avatar opens the photo picker of the hosting screen. */
    public AvatarClickListener(com.quaronia.main.register.fragments.ShowThirdPlatformInfoFragment owner) {
        this.action = v -> owner.activityRef.get().showSelectPhotoFragment();
    }

    public AvatarClickListener(ChatGroupCreateActivity_ owner) {
        this.action = v -> owner.onAvatarClick();
    }

    /** Trend goods user status row: the avatar opens that user. */
    public AvatarClickListener(TrendGoodsUserStatusView_ owner) {
        this.action = v -> owner.followUser();
    }

    /** A tribe notice: the avatar opens the profile of the notice's user. */
    public AvatarClickListener(com.quaronia.main.tribe.views.BaseTribeNoticeView owner) {
        this.action = v -> {
            if (owner.notice != null && owner.notice.data != null && owner.notice.data.user != null) {
                com.quaronia.main.data.enumerable.User user = owner.notice.data.user;
                owner.getContext().startActivity(com.quaronia.main.activities.ProfileActivityV2_
                        .builder(owner.getContext()).uid(user.uid).name(user.getName()).avatar(user.avatar).get());
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }

    /** The avatar of a trend goods show cell: opens the show's author. */
    public AvatarClickListener(com.quaronia.main.views.trendgoodsview.TrendGoodsShowView_ owner) {
        this.action = v -> {
            if (owner.show != null && owner.show.user != null) {
                com.quaronia.main.router.Router.handleUrl(com.quaronia.main.router.Router.userUri(owner.show.user),
                        new com.quaronia.router.api.ContextRouteHandler(owner.getContext()));
            }
        };
    }
}

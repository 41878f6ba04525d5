/*
 * List item for a hot user under a tag, showing the avatar, name, description, a grid of up to
 * four of the user's shows and a follow button. bind stores the TagHotUser, and bindContent fills
 * every view, hiding the grid when there are no shows. The avatar, name and description report
 * taps to onUserClicked, and the grid reports them to onShowsRequested. The follow button passes
 * network, limit and block checks before following directly or unfollowing after a confirm dialog.
 * Follow changes are written into the shared User, reported to onFollowChanged when a listener is
 * set, and redrawn on the button.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 热门用户的普通条目展示视图
 *
 */
@EViewGroup(R.layout.hot_users_normal_view)
public class HotUsersNormalView extends RelativeLayout implements ViewWrapper.ItemBinder<TagHotUser> {

    @ViewById(R.id.avatar)
    protected Avatar40View avatar;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descText;

    @ViewById(R.id.four_show_view_layout)
    protected FourShowViewLayout showsView;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    /**
     * Current item. It is null before the first bind, which the click handlers check.
     */
    private TagHotUser tagInfo;

    private OnNormalViewClickListener clickListener;

    /**
     * A weak reference to the construction context, so this view does not keep that context alive.
     * When it has been cleared, follow taps end early.
     */
    private WeakReference<Context> contextRef;

    public HotUsersNormalView(Context context) {
        super(context);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void bind(TagHotUser data) {
        this.tagInfo = data;
        this.bindContent();
    }

    @Click(R.id.btn_follow)
    protected void onFollowClick() {
        final Context context = contextRef.get();
        if (context == null) { return; }
        if (this.tagInfo == null || this.tagInfo.user == null) {
            return;
        }

        User user = this.tagInfo.user;
        // The first matching check wins: no network, then a limited account, then a user who
        // blocked the viewer. Only past all three does the follow state change.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toaster.show(R.string.no_network_tip_msg);
        } else if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(context);
        } else if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(context);
        } else if (!user.follow) {
            // follow is false in this branch, so the toggle sets it to true, with no dialog.
            user.follow = !user.follow;
            if (this.clickListener != null) {
                this.clickListener.onFollowChanged(user);
            }

            this.updateFollowButton();
        } else {
            // Unfollowing asks first. The context is cast to BaseActivity for its fragment
            // manager, and the dialog cannot be cancelled by back or outside taps, so only OK or
            // Cancel closes it.
            AlertDialogHelper.builderWithManager(
                    ((BaseActivity) this.getContext()).getSupportFragmentManager())
                    .setContent(context.getResources().getString(R.string.ask_to_unfollow))
                    .setPositiveText(context.getString(R.string.ok)).setNegativeText(context.getString(R.string.cancel))
                    .setPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is toggled at confirm time, so a user still followed
                            // becomes unfollowed.
                            user.follow = !user.follow;
                            if (HotUsersNormalView.this.clickListener != null) {
                                HotUsersNormalView.this.clickListener.onFollowChanged(user);
                            }

                            HotUsersNormalView.this.updateFollowButton();
                        }
                    }).setNegativeListener(new AlertDialogHelper.EmptyClickListener()).setCancelable(false)
                    .show();
        }
    }

    @Click(R.id.four_show_view_layout)
    protected void onShowsClick() {
        // Without a bound user there is nothing to request shows for.
        if (this.tagInfo == null || this.tagInfo.user == null) {
            return;
        }

        if (this.clickListener != null) {
            this.clickListener.onShowsRequested(this.tagInfo.user);
        }
    }

    @Click({R.id.avatar, R.id.tv_name, R.id.tv_desc})
    protected void onUserClick() {
        if (this.tagInfo == null || this.tagInfo.user == null) {
            return;
        }

        if (this.clickListener != null) {
            this.clickListener.onUserClicked(this.tagInfo.user);
        }
    }

    /**
     * tagInfo.user must be non-null. A null or empty shows list hides the grid.
     * Only a non-empty list is bound and made visible, and the grid shows at most its first
     * four entries.
     */
    protected void bindContent() {
        this.avatar.setData(this.tagInfo.user);
        this.nameText.setText(this.tagInfo.user.getName());
        this.descText.setText(this.tagInfo.getDesc());
        List<Show> shows = this.tagInfo.shows;
        // The grid is bound only when it has entries. For example, three shows fill slots 0 to 2
        // and leave slot 3 invisible.
        if (shows != null && shows.size() > 0) {
            this.showsView.setData(this.tagInfo.shows);
            this.showsView.setVisibility(VISIBLE);
        } else {
            // GONE collapses the grid's space for users with no shows.
            this.showsView.setVisibility(GONE);
        }

        this.updateFollowButton();
    }

    /**
     * Selected is true in both following states and false only when not following.
     */
    private void updateFollowButton() {
        User user = this.tagInfo.user;
        if (!user.follow) {
            this.followButton.setImageResource(R.drawable.common_follow_nor_but);
            this.followButton.setSelected(false);
        } else if (user.follow && user.followMe) {
            this.followButton.setImageResource(R.drawable.common_together_following_nor_but);
            this.followButton.setSelected(true);
        } else {
            this.followButton.setImageResource(R.drawable.common_following_nor_but);
            this.followButton.setSelected(true);
        }
    }

    public void setOnNormalViewClickListener(OnNormalViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Host callbacks. Each receives the User object held by the current item, not a copy.
     */
    public interface OnNormalViewClickListener {

        /**
         * 点击用户事件
         * @param user 用户
         */
        void onUserClicked(User user);

        /**
         * 关注状态改变的事件
         * @param user 用户
         */
        void onFollowChanged(User user);

        /**
         * 点击秀单图片区域的事件
         * @param user 用户
         */
        void onShowsRequested(User user);
    }
}

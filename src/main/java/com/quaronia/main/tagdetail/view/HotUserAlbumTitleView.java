/*
 * Header row for a hot user's album, with avatar, name, description and a follow button. bindData
 * takes a TagHotUser from the item and fills the views. Taps on the avatar, name or description go
 * to the listener's onUserClicked. Taps on the follow button pass several checks, then either
 * follow at once or, for a user already followed, ask for confirmation before unfollowing. A
 * follow change is written into the shared User, reported to the listener when one is set, redrawn
 * on the button and posted on the default EventBus.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.NetworkUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 热门用户相册的标题视图
 */
@EViewGroup(R.layout.hot_user_album_title_view)
public class HotUserAlbumTitleView extends BaseItemView {

    @ViewById(R.id.avatar)
    protected Avatar40View avatar;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descText;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    /**
     * Replaced on every bind. It is null until the first bind, which the click handlers check.
     */
    private TagHotUser hotUser;

    /**
     * Optional. Each callback is skipped while it is null.
     */
    private OnTitleViewClickListener clickListener;

    public HotUserAlbumTitleView(Context context) {
        super(context);
    }

    /**
     * The item must hold a TagHotUser. With a null user the views keep their previous content and
     * the follow button is not touched, because updateFollowButton reads the user without a null
     * check.
     */
    @Override
    protected void bindData() {
        // hotUser is stored before the null-user check. Click handlers therefore see the new item
        // even when the views were not refreshed.
        this.hotUser = (TagHotUser) this.data.getItem();
        User user = hotUser.user;
        if (user == null) {
            return;
        }

        this.avatar.setData(user);
        this.nameText.setText(hotUser.user.getName());
        this.descText.setText(hotUser.getDesc());
        this.updateFollowButton();
    }

    @Click({R.id.avatar, R.id.tv_name, R.id.tv_desc})
    protected void onUserClick() {
        // Ignores taps before the first bind and taps on an item without a user.
        if (this.hotUser == null || this.hotUser.user == null) {
            return;
        }

        if (this.clickListener != null) {
            this.clickListener.onUserClicked(this.hotUser.user);
        }
    }

    @Click(R.id.btn_follow)
    protected void onBtnFollowClick() {
        // If contextRef returns null, the tap ends here.
        final Context context = contextRef.get();
        if (context == null) { return; }
        if (this.hotUser == null || this.hotUser.user == null) {
            return;
        }

        User user = this.hotUser.user;
        // The checks run in order and the first match wins. No network shows a toast, a limited
        // account shows the limit dialog, and a user who blocked the viewer shows the blacklist
        // toast. Only after all three is the follow state changed.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toaster.show(R.string.no_network_tip_msg);
        } else if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(context);
        } else if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(context);
        } else if (!user.follow) {
            // Following needs no confirmation. The flag is set on the shared User object, so every
            // holder of that object sees the change.
            user.follow = true;
            if (this.clickListener != null) {
                this.clickListener.onFollowChanged(user);
            }

            this.updateFollowButton();
            // 发送关注关系修改的event
            EventBus.getDefault().post(new UserSelectedEvent(user));
        } else {
            // Unfollowing asks first. The context is cast to BaseActivity for its fragment
            // manager, and setCancelable(false) means the dialog closes only through OK or Cancel.
            // Cancel does nothing.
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
                            if (HotUserAlbumTitleView.this.clickListener != null) {
                                HotUserAlbumTitleView.this.clickListener.onFollowChanged(user);
                            }

                            HotUserAlbumTitleView.this.updateFollowButton();
                            // 发送关注关系修改的event
                            EventBus.getDefault()
                                    .post(new UserSelectedEvent(user));
                        }
                    }).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Three states come from two flags. Not following shows the follow icon, unselected. Following
     * with followMe shows the mutual icon, and following only shows the following icon, both
     * selected. hotUser.user must be non-null.
     */
    private void updateFollowButton() {
        User user = this.hotUser.user;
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

    public void setOnTitleViewClickListener(OnTitleViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Host callbacks. Each receives the same User instance held by the bound item.
     */
    public interface OnTitleViewClickListener {

        /**
         * 点击用户头像、昵称或描述
         */
        void onUserClicked(User user);

        /**
         * 关注状态改变
         */
        void onFollowChanged(User user);
    }
}

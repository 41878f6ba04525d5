/*
 * A dialog that shows a gift's brand photo and its owner's avatar and name, and lets the viewer
 * follow or unfollow that owner or open their profile. onCreate inflates the layout and then
 * initViews wires the clicks and calls bindData. bindData fills the views and creates the
 * UserInfoProvider, whose UserCallback reports each follow result back. The requesting flag, the
 * owner User and the gift's ownerInfo are shared between the click handler and that callback, and
 * updateFollowState redraws the follow button and confirm button from user.follow.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

import app.api.callback.UserCallback;

public class LiveGiftBrandInfoDialog extends Dialog {

    /**
     * Set just before a follow or unfollow request and cleared by every UserCallback branch, so
     * repeated taps while a request is pending return early in toggleFollow.
     */
    private boolean requesting = false;

    private RemoteDraweeView imageView;
    private Avatar40View avatarView;
    private NiceEmojiTextView nameText;
    private ImageButton followButton;
    private Button sureButton;

    private LiveGiftInfo giftInfo;
    private User user;
    /**
     * Stays null until bindData reaches its assignment; toggleFollow treats null as "not ready"
     * and ignores the tap.
     */
    private UserInfoProvider relationProvider;

    public LiveGiftBrandInfoDialog(Context context, int themeResId, LiveGiftInfo giftInfo) {
        super(context, themeResId);
        this.giftInfo = giftInfo;
        try {
            // Any failure here, including a null lotteryInfo or ownerInfo, is swallowed and leaves
            // user null, which later makes openProfile and toggleFollow do nothing.
            this.user = User.valueOf(giftInfo.lotteryInfo.ownerInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        this.imageView = this.findViewById(R.id.drawee_view);
        // 4 / 3f is float division, about 1.333, so the photo is laid out four units wide for
        // every three high.
        this.imageView.setAspectRatio(4 / 3f);
        this.avatarView = this.findViewById(R.id.avatar_view);
        this.nameText = this.findViewById(R.id.name_text);
        this.followButton = this.findViewById(R.id.btn_follow);
        this.sureButton = this.findViewById(R.id.sure_btn);

        this.followButton.setOnClickListener(view -> this.toggleFollow());
        this.sureButton.setOnClickListener(view -> this.dismiss());
        this.avatarView.setOnClickListener(view -> this.openProfile());
        this.nameText.setOnClickListener(view -> this.openProfile());
        this.bindData();
    }

    private void toggleFollow() {
        // The user-limit check runs before every other guard, so a limited user sees the limit
        // dialog even while a request is pending or the owner is unknown.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this.getContext());
        } else if (this.requesting || this.user == null || this.relationProvider == null) {
            return;
        } else if (this.user.follow) {
            // Unfollowing asks for confirmation first; the request flag is set only on the
            // positive button, and the negative button clears it again.
            new AlertDialogHelper.AlertDialogBuilder(this.getContext())
                    .setTitle(this.getContext().getResources().getString(R.string.ask_to_unfollow))
                    .setPositiveText(this.getContext().getString(R.string.ok))
                    .setNegativeText(this.getContext().getString(R.string.cancel))
                    .setPositiveListener(v -> {
                        this.requesting = true;
                        relationProvider.unfollowUser(this.user);
                    })
                    .setNegativeListener(v -> this.requesting = false)
                    .setCancelOnTouchOutside(false)
                    .show();
        } else if (this.user.blockMe) {
            // Reached only when the owner is not yet followed, so a blocked state never stops an
            // unfollow.
            UserLimitHelper.showBlacklistToast(this.getContext());
        } else {
            this.requesting = true;
            relationProvider.followUser(user);
        }
    }

    private void openProfile() {
        if (user == null) return;
        Router.handleUrl(Router.userUri(this.user), new ContextRouteHandler(this.getContext()));
    }

    private void bindData() {
        try {
            this.imageView.setUri(Uri.parse(this.giftInfo.lotteryInfo.photo));
            this.avatarView.setData(this.user);
            this.nameText.setText(this.user.getName());
            this.updateFollowState();

            // Any exception from the binding calls above, such as a null user or photo, skips this
            // assignment, and follow taps then stay inert.
            relationProvider = new UserInfoProvider();

            UserCallback callback = new UserCallback() {
                @Override
                public void onError(Throwable e) {
                    // Only these three message values get special handling; any other error just
                    // clears the flag with no feedback.
                    requesting = false;
                    if (e.getMessage() == null) {
                        return;
                    }
                    if (e.getMessage().equals(String.valueOf(100305))) {
                        Toaster.show(R.string.add_you_to_blacklist_tip);
                    }
                    if (e.getMessage().equals(String.valueOf(100304))) {
                        Toaster.show(R.string.you_add_him_to_blacklist_tip);
                    }
                    if (e.getMessage().equals(String.valueOf(200802))) {
                        Router.handleUrl(Router.applyFollowUri(user.uid), new ContextRouteHandler(getContext()));
                    }
                }

                @Override
                public void onEmpty() {
                    // An empty result is taken to mean a follow succeeded; both the local user and
                    // the gift's ownerInfo are marked, so the shared gift data matches the button.
                    requesting = false;
                    user.follow = true;
                    giftInfo.lotteryInfo.ownerInfo.follow = true;
                    updateFollowState();
                }

                @Override
                public void onReset() {
                    requesting = false;
                    // A reset result is taken to mean an unfollow succeeded, mirroring onEmpty.
                    user.follow = false;
                    giftInfo.lotteryInfo.ownerInfo.follow = false;
                    updateFollowState();
                }
            };
            relationProvider.setListener(callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void updateFollowState() {
        boolean selected;
        int resId;
        // The confirm button's label also changes with the follow state, not just the follow
        // button's image and selection.
        if (this.user.follow) {
            selected = true;
            resId = R.drawable.common_following_nor_but;
            this.sureButton.setText(this.getContext().getString(R.string.followed_and_send_gift));
        } else {
            resId = R.drawable.common_follow_nor_but;
            selected = false;
            this.sureButton.setText(this.getContext().getString(R.string.ok));
        }
        this.followButton.setSelected(selected);
        this.followButton.setImageResource(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.live_gift_brand_info);
        this.initViews();
    }
}

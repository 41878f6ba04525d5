/*
 * A user row with avatar, name, optional description and a follow button, bound to a User. Tapping
 * the row opens that user's page through Router. The follow button is annotated @CheckLogin; after
 * the limit and block checks it flips user.follow and asks UserInfoProvider to follow or unfollow.
 * followCallback then settles the state on the user captured at click time, posts a sticky
 * UserSelectedEvent when the request completes, and refreshes the button. The following flag
 * blocks further clicks until a callback arrives or the click throws.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;

import app.api.callback.UserCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 用户
 */
@EViewGroup(R.layout.view_user)
public class UserView extends RelativeLayout
        implements ViewWrapper.ItemBinder<User> {

    public static final String TAG = "UserView";

    @ViewById(R.id.avatar)
    protected Avatar40View avatar;

    @ViewById(R.id.name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.description)
    protected NiceEmojiTextView descriptionView;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    /**
     * The user currently shown; bind replaces it, while callbacks work on pendingUser instead.
     */
    private User user;
    private UserInfoProvider followService;
    /**
     * True from a follow or unfollow request until a callback clears it.
     */
    private boolean following;
    /**
     * The user the pending follow or unfollow request was made for.
     */
    private User pendingUser;

    public UserView(Context context) {
        super(context);
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = 21)
    public UserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A single provider per view, with followCallback as its listener for all requests this view
     * sends.
     */
    @AfterViews
    protected void initViews() {
        followService = new UserInfoProvider();
        followService.setListener(followCallback);
        setOnClickListener(this::onUserClick);
    }

    /**
     * Rebinding while a request is pending is allowed: the callback still updates pendingUser, but
     * the button redraws from the newly bound user.
     */
    @Override
    public void bind(User data) {
        this.user = data;
        bindUser();
    }

    /**
     * Exceptions while filling the row are printed and not rethrown, so a failure can leave some
     * fields showing the previous user.
     */
    private void bindUser() {
        try {
            avatar.setData(user);
            nameView.setText(user.getName());
            if (TextUtils.isEmpty(user.description)) {
                descriptionView.setVisibility(GONE);
            } else {
                descriptionView.setText(user.description);
                descriptionView.setVisibility(VISIBLE);
            }
            updateFollowButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order: a request in flight, the user-limit dialog, then the blocked toast; only
     * after those is any state changed.
     */
    @CheckLogin(desc = "UserView.onBtnFollowClick")
    @Click(R.id.btn_follow)
    protected void onBtnFollowClick(View view) {
        try {
            // ignore clicks while a follow request is in flight
            if (following) {
                return;
            }
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(getContext());
            } else {
                if (user.blockMe) {
                    UserLimitHelper.showBlacklistToast(getContext());
                    return;
                }
                // The clicked user is captured so callbacks update it even if bind swaps in
                // another user.
                following = true;
                pendingUser = user;
                // The flag flips before the request is sent, so the button shows the new state at
                // once and onError flips it back.
                if (!user.follow) {
                    user.follow = true;
                    followService.followUser(user);
                    updateFollowButton();
                } else {
                    user.follow = false;
                    followService.unfollowUser(user);
                    updateFollowButton();
                }
            }
        } catch (Exception e) {
            following = false;
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    private UserCallback followCallback = new UserCallback() {

        // Sets follow to true and adds one follower, then posts the updated user as a sticky
        // event.
        @Override
        public void onEmpty() {
            following = false;
            pendingUser.follow = true;
            pendingUser.followersNum++;

            EventBus.getDefault().postSticky(new UserSelectedEvent(pendingUser));

            updateFollowButton();
        }

        // Reverses the flip made on click. Specific error messages show one of two toasts, or
        // route to Router.applyFollowUri for pendingUser.uid.
        @Override
        public void onError(Throwable error) {
            following = false;
            pendingUser.follow = !pendingUser.follow;
            if (String.valueOf(100305).equals(error.getMessage())) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (String.valueOf(100304).equals(error.getMessage())) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }

            if (String.valueOf(200802).equals(error.getMessage())) {
                Router.handleUrl(Router.applyFollowUri(pendingUser.uid), new ContextRouteHandler(getContext()));
            }

            updateFollowButton();
        }

        // Sets follow to false and removes one follower, then posts the updated user as a sticky
        // event.
        @Override
        public void onReset() {
            following = false;
            pendingUser.follow = false;
            pendingUser.followersNum--;

            EventBus.getDefault().postSticky(new UserSelectedEvent(pendingUser));

            updateFollowButton();
        }
    };

    /**
     * Hidden for the current user. The together-following icon shows when follow and followMe are
     * both set, the following icon when only follow is set, and the follow icon otherwise;
     * selected matches follow.
     */
    private void updateFollowButton() {
        followButton.setVisibility(user.isMe()? GONE : VISIBLE);
        if (user != null && user.follow) {
            if (user.follow && user.followMe) {
                followButton.setImageResource(R.drawable.common_together_following_nor_but);
                followButton.setSelected(true);
            } else {
                followButton.setImageResource(R.drawable.common_following_nor_but);
                followButton.setSelected(true);
            }
        } else {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        }
    }

    /**
     * Does nothing until a user has been bound.
     */
    private void onUserClick(View view) {
        if (user != null) {
            Router.handleUrlWithContext(Router.userUri(user), getContext());
        }
    }

}

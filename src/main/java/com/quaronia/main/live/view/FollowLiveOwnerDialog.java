/*
 * Shows a dialog that invites the viewer to follow a live room's host, with the host's avatar and
 * name, a follow button, and cancel and exit buttons. The constructor sizes the window. onCreate
 * builds the views, registers with EventBus, and wires a UserInfoProvider whose UserCallback
 * updates the shared user and isRequesting fields. It then reloads the user so updateFollowState
 * can draw the button. Each follow change is posted as a sticky UserSelectedEvent, and onEvent
 * consumes such events to stay in sync with changes made elsewhere. onDismiss unregisters and
 * clears user, after which the callbacks return early.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.router.api.ContextRouteHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import app.api.callback.UserCallback;
import io.reactivex.observers.DisposableSingleObserver;

public class FollowLiveOwnerDialog extends Dialog implements DialogInterface.OnDismissListener {

    // 当前主播
    private User user;
    // 尝试加关注的直播类型
    private Live.LiveType liveType;
    // 打开个人
    private Avatar40View avatarView;
    // 打开个人
    private NiceEmojiTextView nameView;
    // 加关注
    private TextView followButton;
    /**
     * Holds the guide text, which depends on liveType.
     */
    private TextView contentView;
    // 加关注provider
    private UserInfoProvider followProvider;
    // 是否在请求
    private boolean isRequesting;
    // 退出
    private OnExitListener exitListener;

    /**
     * Defaults liveType to LIVE, so the regular follow-guide text is shown.
     */
    public FollowLiveOwnerDialog(@NonNull Context context, User user) {
        this(context, user, Live.LiveType.LIVE);
    }

    public FollowLiveOwnerDialog(@NonNull Context context, User user, Live.LiveType liveType) {
        super(context, R.style.MyDialog);
        this.user = user;
        this.liveType = liveType;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is the screen width less 80dp, e.g. a 1080px screen at density 3 gives 1080 -
        // 240 = 840px.
        lp.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F);
        getWindow().setAttributes(lp);
        // A transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 点击加关注
     */
    private void onFollowClicked() {
        // Limited users get the limit dialog before any other check, so they can neither follow
        // nor unfollow.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }

        // Blocks a second request while one is in flight; the UserCallback clears the flag when
        // the result arrives.
        if (isRequesting) {
            return;
        }

        // A followed host needs confirmation to unfollow, a host who blocked the viewer only gets
        // a toast, and anyone else is followed at once.
        if (user.follow) {
            new AlertDialogHelper.AlertDialogBuilder(getContext())
                    .setTitle(getContext().getResources().getString(R.string.ask_to_unfollow))
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is set only after confirmation, so closing the alert leaves
                            // no request pending.
                            isRequesting = true;
                            followProvider.unfollowUser(user);
                        }
                    })
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isRequesting = false;
                        }
                    })
                    .setCancelOnTouchOutside(false)
                    .show();
        } else if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(getContext());
        } else {
            isRequesting = true;
            followProvider.followUser(user);
            // The follow-guide tap is logged only on the follow path, not on unfollow.
            NiceLiveInfoGestureView.logFollowGuideTap(getContext(), false);
        }
    }

    private void updateFollowState() {
        // With no user, or when the host is the viewer, the button is left in its layout state.
        if (user == null || user.isMe()) {
            return;
        }

        boolean ret;
        int color = getContext().getResources().getColor(R.color.main_color);
        int nameResId = R.string.follow;
        if (user.follow) {
            ret = true;
            color = getContext().getResources().getColor(R.color.secondary_color_02);
            // A host who also follows the viewer gets the mutual label instead of the plain
            // followed one.
            nameResId = user.followMe ? R.string.followed_mutual : R.string.followed;
        } else {
            ret = false;
        }
        // The selected state lets the button's drawables tell followed from not followed.
        followButton.setSelected(ret);
        followButton.setTextColor(color);
        followButton.setText(nameResId);
        if (followButton.getVisibility() != View.VISIBLE) {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed, and the dialog keeps whatever views were already
        // set.
        try {
            setContentView(R.layout.dialog_follow_anchor);

            // Checks registration first because EventBus throws if the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            avatarView = findViewById(R.id.avatar);
            nameView = findViewById(R.id.name);
            contentView = findViewById(R.id.txt_content);
            // FM lives get their own guide text.
            contentView.setText(liveType == Live.LiveType.FM_LIVE ? R.string.fm_follow_guide_dialog_content : R.string.follow_guide_dialog_content);
            followButton = findViewById(R.id.btn_follow);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowClicked();
                }
            });

            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the avatar and the name open the host's profile through Router.
                    Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getContext()));
                }
            };
            avatarView.setOnClickListener(ocl);
            nameView.setOnClickListener(ocl);

            if (user != null) {
                if (avatarView != null) {
                    avatarView.setData(user);
                }
                if (nameView != null) {
                    nameView.setText(user.name);
                }
            }

            Button cancel = findViewById(R.id.btn_cancel);
            Button exit = findViewById(R.id.btn_exit);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (exitListener != null) {
                            exitListener.onExit();
                        }
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            setCancelable(true);
            // The back key closes the dialog, but touches outside it do not.
            setCanceledOnTouchOutside(false);

            //初始化关注provider
            followProvider = new UserInfoProvider();
            UserCallback uc = new UserCallback() {
                @Override
                public void onError(Throwable e) {
                    // After dismissal user is null, so late results are ignored.
                    if (user == null) {
                        return;
                    }
                    isRequesting = false;
                    if (e.getMessage() == null) {
                        return;
                    }

                    // The error message is compared with numeric codes as strings. Each of the
                    // three codes triggers its own reaction, and any other message only clears
                    // isRequesting.
                    if (e.getMessage().equals(String.valueOf(100305))) {
                        Toaster.show(R.string.add_you_to_blacklist_tip);
                    }

                    if (e.getMessage().equals(String.valueOf(100304))) {
                        Toaster.show(R.string.you_add_him_to_blacklist_tip);
                    }

                    if (e.getMessage().equals(String.valueOf(200802))) {
                       // Opens the apply-follow route for this host's uid.
                       Router.handleUrl(Router.applyFollowUri(user.uid), new ContextRouteHandler(getContext()));
                    }
                }

                @Override
                public void onEmpty() {
                    if (user == null) {
                        return;
                    }
                    isRequesting = false;
                    // An empty result counts as a completed follow, e.g. followersNum 10 becomes
                    // 11.
                    user.follow = true;
                    user.followersNum++;
                    // A sticky post lets other screens, including this dialog's onEvent, pick up
                    // the changed user.
                    EventBus.getDefault().postSticky(new UserSelectedEvent(user));
                    updateFollowState();
                    Toaster.show(R.string.operate_success);
                }

                @Override
                public void onReset() {
                    if (user == null) {
                        return;
                    }
                    isRequesting = false;
                    // A reset counts as a completed unfollow, e.g. followersNum 11 goes back to
                    // 10.
                    user.follow = false;
                    user.followersNum--;
                    EventBus.getDefault().postSticky(new UserSelectedEvent(user));
                    updateFollowState();
                    Toaster.show(R.string.operate_success);
                }
            };
            followProvider.setListener(uc);

            // Reloads the host and redraws the button. Load errors are ignored, so the button is
            // then drawn only by a later event or follow result.
            UserInfoProvider.loadUser(user).subscribe(new DisposableSingleObserver<User>() {
                @Override
                public void onSuccess(User user) {
                    // Skips the result if the dialog was dismissed before it arrived.
                    if (FollowLiveOwnerDialog.this.user == null) {
                        return;
                    }
                    FollowLiveOwnerDialog.this.user = user;
                    updateFollowState();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only replaces the field and redraws nothing, so it affects the display only when called
     * before onCreate.
     */
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing user makes pending callbacks and load results return early.
        user = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        // Removing the sticky event keeps it from being redelivered at the next registration,
        // including events this dialog posted itself.
        EventBus.getDefault().removeStickyEvent(event);
        User selectedUser = event.user;
        // Only an event for the same uid replaces the shown host.
        if (user != null && user.uid == selectedUser.uid) {
            user = selectedUser;
            updateFollowState();
        }
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        // The exit button calls this listener before it dismisses the dialog.
        this.exitListener = onExitListener;
    }

    public interface OnExitListener {
        void onExit();
    }
}

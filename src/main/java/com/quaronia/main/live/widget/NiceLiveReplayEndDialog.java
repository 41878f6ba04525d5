/*
 * Dialog shown when a replay ends, with the live's cover picture, the host's avatar, name and live
 * count, a follow button, and replay and exit buttons. Only the three-argument constructor stores
 * the Live and the weak context; with the other constructors initViews skips every view that
 * depends on the live. onCreate sets the layout and then calls initViews, which finds the views
 * and wires their clicks. Follow and unfollow requests go through a UserInfoProvider, whose
 * callback updates live.user's follow flag and follower count and then redraws the button through
 * updateFollowState.
 */
package com.quaronia.main.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.api.callback.UserCallback;

/**
 * 录制视频结束的提示对话框
 *
 */
public class NiceLiveReplayEndDialog extends Dialog {

    /**
     * The context is held weakly, so get() returns null once it has been collected; the avatar
     * click and the unfollow confirmation both read it.
     */
    protected WeakReference<Context> contextRef;
    private Live live;

    private SquareDraweeView pictureView;
    private BaseAvatarView avatarView;
    private TextView userNameView;
    private TextView liveInfoView;
    private ImageButton followButton;
    private Button replayButton;
    private Button exitButton;

    /**
     * May stay null; the replay and exit handlers check it before each call.
     */
    private ReplayEndListener listener;

    public interface ReplayEndListener {
        void onReplayClicked();

        void onExitClicked();
    }

    /**
     * One callback serves both follow and unfollow: onEmpty is taken as a successful follow and
     * onReset as a successful unfollow, and each changes the cached user before redrawing.
     */
    UserCallback followCallback = new UserCallback() {

        @Override
        public void onError(Throwable e1) {
            // The error message is compared as text with three numeric codes. A match on 100305 or
            // 100304 shows its blacklist toast, a match on 200802 opens the follow-apply route for
            // the host's uid, and any other error is ignored.
            if (String.valueOf(100305).equals(e1.getMessage())) {

                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (String.valueOf(100304).equals(e1.getMessage())) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
            if (String.valueOf(200802).equals(e1.getMessage())) {
                Router.handleUrl(Router.applyFollowUri(live.user.uid), new ContextRouteHandler(getContext()));
            }
        }

        @Override
        public void onEmpty() {
            // With a user present, a follower count of 10 becomes 11 and the button switches to a
            // following icon.
            if (live.user != null) {
                live.user.follow = true;
                live.user.followersNum++;
                updateFollowState();
            }
        }

        @Override
        public void onReset() {
            // Mirror of onEmpty: the count goes from 11 back to 10 and the button returns to the
            // follow icon.
            if (live.user != null) {
                live.user.follow = false;
                live.user.followersNum--;
                updateFollowState();
            }
        }
    };

    /**
     * Its listener is attached in initViews, which runs before any follow button can be tapped.
     */
    private UserInfoProvider followManager = new UserInfoProvider();

    private void initViews() {
        pictureView = (SquareDraweeView) findViewById(R.id.img_pic);
        avatarView = (BaseAvatarView) findViewById(R.id.avatar);
        userNameView = (TextView) findViewById(R.id.user_tv);
        liveInfoView = (TextView) findViewById(R.id.live_info_tv);
        followButton = (ImageButton) findViewById(R.id.btn_follow);

        replayButton = (Button) findViewById(R.id.replay_btn);
        exitButton = (Button) findViewById(R.id.exit_btn);

        followManager.setListener(followCallback);

        // Without a Live, only the replay and exit buttons are wired, and the cover, user views
        // and follow button keep their layout defaults.
        if (live != null) {
            // The cover loads only when pic is non-empty, with WebP enabled and high request
            // priority.
            if (!TextUtils.isEmpty(live.pic)) {
                pictureView.setWebPEnabled(true);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(live.pic))
                        .setRequestPriority(Priority.HIGH).build();
                pictureView.setUri(request);
            }

            if (live.user != null) {
                avatarView.setData(live.user);
                userNameView.setText(live.user.name);
                // The live_num string is a format pattern that takes the count as text; a liveNum
                // of 7 fills in "7".
                String liveNumText = String.format(getContext().getResources().getString(R.string.live_num), String.valueOf(live.user.liveNum));
                liveInfoView.setText(liveNumText);
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.handleUrl(Router.userUri(live.user), new ContextRouteHandler(contextRef.get()));
                    }
                });
                // The follow button is hidden for the viewer's own profile, but updateFollowState
                // still runs so the icon starts in the right state.
                followButton.setVisibility(live.user.isMe() ? View.GONE : View.VISIBLE);
                updateFollowState();
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFollowClicked();
                    }
                });
            }
        }

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplayClicked();
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExitClicked();
                }
            }
        });
    }

    private void onFollowClicked() {
        // live.user is read with no null check; the follow button is wired only when live.user is
        // non-null.
        final User user = live.user;
        boolean isPhoneRec = false;
        try {
            isPhoneRec = user.type != null && user.type.equals(User.Type.PHONE_REC);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The checks run in order: a limited account gets the limit dialog, a user who blocked the
        // viewer gets the blacklist toast, and only after both does follow or unfollow go ahead.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
        } else if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(getContext());
        } else {
            if (!user.follow) {
                // The analytics event is logged before the follow request, and any exception from
                // building or sending it is caught and printed so the follow call still runs.
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("live_id", String.valueOf(live.liveId));
                    map.put("live_creator_id", String.valueOf(live.user.uid));
                    map.put("type", "player_follow_recorder");
                    map.put("page", "replay");
                    NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_follow_tapped", map);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                followManager.followUser(user);
            } else {
                // Unfollowing asks for confirmation first. Only the positive button sends
                // unfollowUser, cancel does nothing, and a touch outside does not dismiss the
                // dialog.
                new AlertDialogHelper.AlertDialogBuilder(contextRef.get())
                        .setTitle(contextRef.get().getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(contextRef.get().getString(R.string.ok))
                        .setNegativeText(contextRef.get().getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followManager.unfollowUser(user);
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setCancelOnTouchOutside(false)
                        .show();
            }
        }
    }

    /**
     * 更新关注按钮的状态
     */
    protected void updateFollowState() {
        // There are three outcomes: not following shows the follow icon, following shows the
        // following icon, and following plus followed back replaces that with the together icon.
        // Selected is true in both following states.
        if (live.user.follow) {
            followButton.setSelected(true);
            followButton.setImageResource(R.drawable.common_following_nor_but);
            if (live.user.followMe) {
                followButton.setSelected(true);
                followButton.setImageResource(R.drawable.common_together_following_nor_but);
            }
        } else {
            followButton.setSelected(false);
            followButton.setImageResource(R.drawable.common_follow_nor_but);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because findViewById searches it.
        this.setContentView(R.layout.nice_live_replay_end_dialog_layout);

        this.initViews();
    }

    public NiceLiveReplayEndDialog(Context context) {
        super(context);
    }

    public NiceLiveReplayEndDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores the weak context and the Live, which initViews and the click handlers read once
     * show() triggers onCreate.
     */
    public NiceLiveReplayEndDialog(Context context, int themeResId, Live live) {
        this(context, themeResId);
        this.contextRef = new WeakReference<Context>(context);
        this.live = live;
    }

    public void setReplayEndListener(ReplayEndListener listener) {
        this.listener = listener;
    }

}

/*
 * Shows the screen after a live replay ends: the host's cover image, avatar, name and live count,
 * a follow button, and replay and exit buttons that report to an OnReplayEndListener. The Live
 * passed to the three-argument constructor drives all host content; without it, only replay and
 * exit are wired. A follow tap first checks user limits and blocks. It then either logs the tap
 * and follows, or asks for confirmation and unfollows, both through UserInfoProvider.
 * UserInfoProvider's callbacks change the Live's user in place and redraw the button through
 * updateFollowState.
 */
package com.quaronia.main.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import app.api.callback.UserCallback;

/**
 * 直播回放结束后页面
 *
 */
@EViewGroup(R.layout.nice_live_replay_end_dialog_layout)
public class  NiceLiveReplayEndView extends RelativeLayout {
    @ViewById(R.id.img_pic)
    protected SquareDraweeView imgPic; // 主播个人封面壁纸
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatar; // 主播头像
    @ViewById(R.id.user_tv)
    protected TextView userName; // 用户资料
    @ViewById(R.id.live_info_tv)
    protected TextView liveInfo;
    @ViewById(R.id.btn_follow)
    protected ImageButton followButton; // 关注按钮
    @ViewById(R.id.replay_btn)
    protected Button replayButton; // 重播按钮
    @ViewById(R.id.exit_btn)
    protected Button exitButton; // 退出按钮

    protected WeakReference<Context> contextRef; // 当前的Context的弱引用

    /**
     * Receives replay and exit taps; while it is null those taps do nothing.
     */
    private OnReplayEndListener listener;

    /**
     * Set only by the three-argument constructor; when null, initViews skips all host content and
     * the follow button gets no click handler.
     */
    private Live live;

    /**
     * Follow results arrive here. The handlers change live.user directly, so the follow flag and
     * follower count shown later come from that same object.
     */
    UserCallback followCallback = new UserCallback() {

        @Override
        public void onError(Throwable throwable) {
            // Each recognised error message gets its own response, and any other message is
            // ignored. The three messages differ, so at most one branch matches.
            if (String.valueOf(100305).equals(throwable.getMessage())) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }

            if (String.valueOf(100304).equals(throwable.getMessage())) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }

            if (String.valueOf(200802).equals(throwable.getMessage())) {
                // This code opens the host's profile instead of showing a toast.
                Router.handleUrl(Router.userUri(live.user),
                        new ContextRouteHandler(NiceLiveReplayEndView.this.getContext()));
            }
        }

        @Override
        public void onEmpty() {
            // Marks the user as followed, adds one to followersNum (41 becomes 42), then redraws
            // the button.
            if (live.user != null) {
                live.user.follow = true;
                live.user.followersNum++;
                updateFollowState();
            }
        }

        @Override
        public void onReset() {
            // Reverses onEmpty: clears follow, subtracts one from followersNum, then redraws.
            if (live.user != null) {
                live.user.follow = false;
                live.user.followersNum--;
                updateFollowState();
            }
        }
    };
    private UserInfoProvider followHelper = new UserInfoProvider();

    public NiceLiveReplayEndView(Context context) {
        super(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    public NiceLiveReplayEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);
    }

    public NiceLiveReplayEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new WeakReference<Context>(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NiceLiveReplayEndView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Runs the two-argument constructor first and then stores live, so live is set before any
     * later binding step calls initViews.
     */
    public NiceLiveReplayEndView(Context context, AttributeSet attrs, Live live) {
        this(context, attrs);
        this.live = live;
    }

    @AfterViews
    protected void initViews() {
        // The callback is attached on every run, whether or not a Live is present.
        this.followHelper.setListener(followCallback);
        if (this.live != null) {
            // 设置主播背景封面
            imgPic.setWebPEnabled(true);
            // parseUri turns a null pic into an empty string, and the cover request is given high
            // priority.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(parseUri(live.pic))
                    .setRequestPriority(Priority.HIGH)
                    .build();
            imgPic.setUri(request);
            // 设置主播头像
            avatar.setData(live.user);
            userName.setText(live.user.getName());
            // String.format fills the placeholder in the live_num resource with the host's liveNum
            // as text.
            String liveNumText = String.format(getContext().getResources().getString(
                    R.string.live_num), String.valueOf(live.user.liveNum));
            liveInfo.setText(liveNumText);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.handleUrl(Router.userUri(live.user), new ContextRouteHandler(contextRef.get()));
                }
            });
            // 设置关注
            this.followButton.setVisibility(live.user.isMe() ? View.GONE : View.VISIBLE);
            this.updateFollowState();
            followButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowClicked();
                }
            });
        }
        // 设置重播
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplayClicked();
                }
            }
        });
        // 设置退出
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExitClicked();
                }
            }
        });
    }

    private void onFollowClicked() {
        final User user = this.live.user;
        try {
            if (user.type != null) {
                User.Type type = User.Type.PHONE_REC;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The checks run in order: a limited account sees the limit dialog, then a host who
        // blocked the viewer produces a toast, and only otherwise does a follow or unfollow start.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this.getContext());
        } else if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(this.getContext());
        } else {
            if (!user.follow) {
                try {
                    // The analytics logging sits in its own try, so an exception there cannot stop
                    // the followUser call below.
                    final HashMap<String, String> map = new HashMap<String, String>();
                    map.put("live_id", String.valueOf(live.liveId));
                    map.put("live_creator_id", String.valueOf(live.user.uid));
                    map.put("type", "player_follow_recorder");
                    map.put("page", "replay");
                    NiceLogAgent.onActionDelayEventByWorker(this.getContext(),
                            "live_follow_tapped", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.followHelper.followUser(user);
            } else {
                // Unfollowing needs confirmation: only the positive button calls unfollowUser, and
                // touching outside does not dismiss the dialog.
                new AlertDialogHelper.AlertDialogBuilder(this.contextRef.get())
                        .setTitle(contextRef.get().getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(contextRef.get().getString(R.string.ok))
                        .setNegativeText(contextRef.get().getString(R.string.cancel))
                        .setPositiveListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                followHelper.unfollowUser(user);
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setCancelOnTouchOutside(false)
                        .show();
            }
        }
    }

    /**
     * 更新关注状态
     */
    protected void updateFollowState() {
        // Picks one of three images. Not followed gives the follow image; followed gives the
        // following image; followed with followMe also set gives the together-following image,
        // which replaces the one set just before.
        if (this.live.user.follow) {
            this.followButton.setSelected(true);
            this.followButton.setImageResource(R.drawable.common_following_nor_but);

            if (this.live.user.followMe) {
                this.followButton.setSelected(true);
                this.followButton.setImageResource(R.drawable.common_together_following_nor_but);
            }
        } else {
            this.followButton.setSelected(false);
            this.followButton.setImageResource(R.drawable.common_follow_nor_but);
        }
    }

    private static Uri parseUri(String uriString) {
        // A null string is replaced so that Uri.parse always receives a non-null argument.
        if (uriString == null) {
            uriString = "";
        }
        return Uri.parse(uriString);
    }

    /**
     * Replaces any earlier listener; passing null makes replay and exit taps do nothing.
     */
    public void setNiceLiveReplayEndViewListener(OnReplayEndListener listener) {
        this.listener = listener;
    }

    public interface OnReplayEndListener {

        public void onReplayClicked();

        public void onExitClicked();

    }
}

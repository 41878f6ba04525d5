/*
 * Overlay for a live quiz room: host header and audience count, viewer avatar strip, comment list,
 * follow button, reward panel, and the question and danmaku views. setLiveData stores the Live
 * that most other methods read, so it must come before show, updateLive or any click. show and
 * hide switch the widgets and the EventBus registration together, so the follow-event handler only
 * runs while the overlay is shown. updateLive applies incoming counts, actions, questions,
 * danmakus and reward results. Appended comments auto-scroll to the bottom only when the reader is
 * at the end or left the list scrolled up for over 3 seconds.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.event.HQInviteCodeInputEvent;
import com.quaronia.main.live.event.ViewUserInfoEvent;
import com.quaronia.main.live.event.ViewVisitorEvent;
import com.quaronia.main.live.gift.view.LiveActionView;
import com.quaronia.main.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.main.router.Router;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowCallback;
import unnamed.FollowHelper;
import unnamed.KeyboardUtils;
import unnamed.LiveAudienceCount;
import unnamed.LiveCommentMessage;
import unnamed.LiveInfoListener;
import unnamed.LiveMessageType;
import unnamed.LiveViewer;
import com.quaronia.main.helpers.utils.LoginHelper;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.common.helpers.SpaceItemDecoration;
import unnamed.ThreadUtils;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.ui.helpers.ViewHelper;
import unnamed.DensityUtils;

@EViewGroup
public class NiceHQLiveInfoView extends RelativeLayout {

    private User currentUser;
    protected LiveAvatarAdapter avatarAdapter;

    private FollowHelper followHelper;
    private Live live;
    /**
     * Index of the last comment before the latest append. It is compared with the layout manager's
     * p() to decide whether to follow new comments.
     */
    private volatile long lastPosition = 0;
    /**
     * Time at which scrolling came to rest with the last comment out of view. Zero means none is
     * pending, and each auto-scroll resets it to zero.
     */
    private long lastScrollTime = 0;
    /**
     * Audience count last written to audienceNum. Starting at -1 makes any non-negative first
     * count differ, so it gets written.
     */
    private volatile long shownAudience = -1;
    /**
     * True from sending a follow or unfollow request until a callback arrives. onFollowClick
     * ignores taps while it is set.
     */
    private boolean followRequesting;

    /**
     * Starts true so the first show() takes effect. setLiveData only updates the follow button,
     * guide and reward panel when this is false.
     */
    private boolean hidden = true;

    private NiceLiveInfoView.KeyBoardListener keyBoardListener;
    private LiveInfoListener listener;
    private GenericRecyclerViewAdapter commentAdapter;

    @ViewById
    protected ImageButton btnExit;
    @ViewById
    protected BaseAvatarView avatarView;
    @ViewById
    protected NiceEmojiTextView nickName;
    @ViewById
    protected TextView titleText;
    @ViewById
    protected TextView audienceNum;
    @ViewById
    protected RecyclerView commentList;
    @ViewById
    protected TextView hostStatus;
    @ViewById
    protected TextView hostTip;
    @ViewById
    protected View topPanel;
    @ViewById
    protected View bottomPanel;
    @ViewById
    protected RecyclerView avatarList;
    @ViewById
    protected RemoteDraweeView cover;
    @ViewById
    protected LiveActionView actionView;
    @ViewById
    protected ImageButton btnMore;
    @ViewById
    protected View followBtn;
    @ViewById
    protected View guideView;
    @ViewById
    protected HQDanmakuView danmakuView;
    @ViewById
    protected HQLiveQuestionView questionView;
    @ViewById
    protected ImageView rewardIcon;
    @ViewById
    protected View rewardPanel;
    @ViewById
    protected TextView rewardTip;
    @ViewById
    protected TextView rewardText;
    @ViewById
    protected TextView rewardTipExtra;


    public NiceHQLiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records a live_follow_guide event whose function_tapped is avatar_guide_follow or
     * popup_guide_follow. Any exception is logged instead of propagating to the click handler.
     */
    public static void logFollowGuide(Context context, boolean isFromAvatar) {
        try {
            Map<String, String> eventProperty = new HashMap<String, String>();
            eventProperty.put("function_tapped", isFromAvatar ? "avatar_guide_follow" : "popup_guide_follow");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_follow_guide", eventProperty);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    //---------------------------------------------------------------------
    //
    // 生命周期相关接口
    //
    //---------------------------------------------------------------------

    @AfterViews
    protected void setupViews() {
        // Runs once the injected views exist and sets up both lists, giving the avatar strip a
        // dp2px(4) item decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.a(true);
        avatarList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dp2px(4), false));
        avatarList.setLayoutManager(layoutManager);
        avatarAdapter = new LiveAvatarAdapter();
        avatarList.setAdapter(avatarAdapter);
        avatarAdapter.setItemClickListener(new LiveAvatarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                // Viewers whose userType is "user", ignoring case, open the user info. Any other
                // LiveUser opens the visitor info, and anything else, including a null entry, does
                // nothing.
                User viewer = (User) avatarAdapter.getAvatarData().get(index);
                if (viewer != null) {
                    if (!TextUtils.isEmpty(viewer.userType) && "user".equalsIgnoreCase(viewer.userType)) {
                        EventBus.getDefault().post(new ViewUserInfoEvent(null, viewer));
                    } else if (viewer instanceof LiveUser) {
                        LiveUser visitor = (LiveUser) viewer;
                        EventBus.getDefault().post(new ViewVisitorEvent(null, visitor));
                    }
                }
            }
        });
        commentList.addOnScrollListener(scrollListener);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(layoutManager1);
        // No item animator, so a stream of appended comments is not animated item by item.
        commentList.setItemAnimator(null);
        // Pool caps are set per view type id, here the ordinal of each LiveMessageType, allowing
        // up to 30 spare holders of each type.
        commentList.getRecycledViewPool().setMaxRecycledViews(LiveMessageType.TYPE_LIVE_COMMENT.ordinal(), 30);
        commentList.getRecycledViewPool().setMaxRecycledViews(LiveMessageType.TYPE_LIVE_SYSTEM_NOTICE.ordinal(), 30);
        commentAdapter = new GenericRecyclerViewAdapter();
        commentAdapter.setHasStableIds(true);
        commentList.setAdapter(commentAdapter);

        // A tap on the overlay itself only asks the keyboard listener to hide the keyboard, and
        // nothing else follows either way.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyBoardListener != null && keyBoardListener.hideKeyBoard()) {
                    return;
                }
            }
        });
    }

    public void setLiveData(Live live) {
        // Kept for the whole session: show, updateLive, setAudienceCount and the click handlers
        // read it without setting it.
        this.live = live;

        if (live.user != null) {
            avatarView.setData(live.user);
            nickName.setText(live.user.getName());
        }

        // Passing the stored count goes through the non-negative path of setAudienceCount, so the
        // text changes only if the value differs from the one shown.
        setAudienceCount(live.audienceNum);

        actionView.setData(live.operationList);

        // While hidden, the follow button, guide and reward panel are left alone, and show()
        // applies the same steps later.
        if (!hidden) {
            updateFollowButton();

            if (live.hqInfo != null && !live.hqInfo.guideShown) {
                guideView.setVisibility(View.VISIBLE);
            }

            // With quiz info present, the reward panel shows the reward description, and
            // rewardText stays hidden until updateLive reports a winner count.
            if (live.hqInfo != null) {
                rewardIcon.setVisibility(View.VISIBLE);
                rewardPanel.setVisibility(View.VISIBLE);
                rewardTipExtra.setVisibility(View.VISIBLE);
                rewardTip.setVisibility(View.VISIBLE);
                rewardTip.setText(live.hqInfo.rewardDesc);
                rewardText.setVisibility(View.GONE);
            }
        }
    }
    //---------------------------------------------------------------------
    //
    // 数据变化相关接口
    //
    //---------------------------------------------------------------------

    public void show() {
        // Acts only on the hidden-to-shown transition, so repeated calls are harmless. The
        // isRegistered check avoids registering twice, which EventBus rejects with an exception.
        // live is read directly here, so setLiveData must have run.
        if (hidden) {
            hidden = false;

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            avatarView.setVisibility(View.VISIBLE);
            nickName.setVisibility(View.VISIBLE);
            audienceNum.setVisibility(View.VISIBLE);
            hostTip.setVisibility(View.VISIBLE);
            ViewHelper.show(commentList);
            topPanel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            avatarList.setVisibility(View.VISIBLE);
            actionView.show();
            btnMore.setVisibility(View.VISIBLE);

            updateFollowButton();

            if (live.hqInfo != null && !live.hqInfo.guideShown) {
                guideView.setVisibility(View.VISIBLE);
            }

            if (live.hqInfo != null) {
                rewardIcon.setVisibility(View.VISIBLE);
                rewardPanel.setVisibility(View.VISIBLE);
                rewardTipExtra.setVisibility(View.VISIBLE);
                rewardTip.setVisibility(View.VISIBLE);
                rewardTip.setText(live.hqInfo.rewardDesc);
                rewardText.setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        // Undoes show(): unregistering stops FollowUserEvent delivery, and the danmaku view is
        // reset. rewardTip and rewardText keep their visibility, but their panel is gone.
        if (!hidden) {
            hidden = true;
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            avatarView.setVisibility(View.GONE);
            nickName.setVisibility(View.GONE);
            commentList.setVisibility(View.GONE);
            audienceNum.setVisibility(View.GONE);
            hostTip.setVisibility(View.GONE);
            topPanel.setVisibility(GONE);
            bottomPanel.setVisibility(GONE);
            avatarList.setVisibility(GONE);
            actionView.hide();
            btnMore.setVisibility(GONE);
            guideView.setVisibility(GONE);
            followBtn.setVisibility(GONE);
            danmakuView.reset();

            rewardIcon.setVisibility(GONE);
            rewardPanel.setVisibility(GONE);
        }
    }

    /**
     * Full teardown: hide() runs first while hidden is still false, then listeners are dropped and
     * counters reset, and the question view is released and cleared.
     */
    public void release() {
        hide();

        commentList.removeOnScrollListener(scrollListener);
        keyBoardListener = null;
        hidden = true;
        lastPosition = 0;
        shownAudience = 0;

        questionView.release();
        questionView.reset();
    }

    public void resetQuestion() {
        questionView.reset();
    }

    public void updateLive(LiveAudienceCount liveAudienceCount) {

        // Only a positive count replaces the stored one, so zero or negative values keep the last
        // known audience.
        if (liveAudienceCount.audienceNum > 0) {
            live.audienceNum = liveAudienceCount.audienceNum;
        }
        setAudienceCount(live.audienceNum);

        if (liveAudienceCount.actions != null && liveAudienceCount.actions.size() > 0) {
            actionView.setData(liveAudienceCount.actions);
        }

        // The question receives the room's reward amount before it is shown.
        if (liveAudienceCount.question != null) {
            if (live.hqInfo != null) {
                liveAudienceCount.question.reward = live.hqInfo.reward;
            }
            questionView.showQuestion(liveAudienceCount.question);
        }

        if (liveAudienceCount.danmakus != null) {
            danmakuView.setVisibility(View.VISIBLE);
            danmakuView.setData(liveAudienceCount.danmakus);
        }

        // -1 means the update carries no winner count. Any other value switches the panel from
        // description mode to a formatted count. For example, 12 fills users_get_reward with 12.
        if (liveAudienceCount.rewardUserNum != -1) {
            rewardIcon.setVisibility(View.VISIBLE);
            rewardPanel.setVisibility(View.VISIBLE);
            rewardTipExtra.setVisibility(View.GONE);
            rewardTip.setVisibility(View.GONE);
            rewardText.setVisibility(View.VISIBLE);
            rewardText.setText(String.format(getResources().getString(R.string.users_get_reward), liveAudienceCount.rewardUserNum));
        }
    }

    public void setAudienceCount(long audienceCount) {
        // A negative count falls back to the stored one. Example: setAudienceCount(-1) with
        // live.audienceNum 350 shows 350, and a second call with 350 skips setText.
        long toShowAudience = audienceCount >= 0 ? audienceCount : live.audienceNum;

        if (shownAudience != toShowAudience) {
            shownAudience = toShowAudience;
            audienceNum.setText(String.format(getResources().getString(R.string.audience_num), String.valueOf(toShowAudience)));
        }
    }

    /**
     * Only hides the overlay, and neither argument is read.
     */
    public void onLiveEnd(NiceLiveEndView.EndViewListener listener, boolean isAnchor) {
        hide();
    }

    public boolean canExit() {
        return false;
    }

    public void onLiveEnded() {
    }

    //---------------------------------------------------------------------
    //
    // 发布评论相关接口, 包括发送和接受
    //
    //---------------------------------------------------------------------

    public void showCover() {
        cover.setVisibility(View.VISIBLE);
    }

    public void hideCover() {
        cover.setVisibility(View.GONE);
    }

    public void sendComment(String content, String targetCommentId) {
        // The current user is looked up once and cached. Without one, the comment goes out with an
        // empty name and no uid or avatar.
        if (currentUser == null) {
            currentUser = UserManager.getInstance().getCurrentMe();
        }

        LiveComment comment = new LiveComment();
        if (currentUser != null) {
            comment.uid = String.valueOf(currentUser.uid);
            comment.avatar = currentUser.avatar;
            comment.name = currentUser.name;
            comment.verified = currentUser.getVerified();
        } else {
            comment.name = "";
        }
        comment.time = System.currentTimeMillis();
        comment.content = content;
        comment.replyId = targetCommentId;

        // displayContent is built from the reply template only when a context is available, and
        // the comment is then appended locally.
        if (getContext() != null) {
            comment.displayContent = LiveComment.buildReplyContent(getContext().getString(R.string.live_comment_reply), comment);
        }
        addComment(new LiveCommentMessage(comment));
    }

    public void addComment(final LiveViewer comment) {
        try {
            // Example: with 10 items, lastPosition becomes 9 and the append makes 11. If p()
            // returns 9 or more, the list scrolls to index 10.
            lastPosition = commentAdapter.getItemCount() - 1;
            commentAdapter.append(comment);

            if (((LinearLayoutManager) commentList.getLayoutManager()).p() >= lastPosition) {
                // Posting defers the scroll until after the adapter change, so the new last index
                // exists when it runs.
                commentList.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            commentList.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        } catch (Throwable e) {
                            ErrorLogger.log(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void addComments(List<LiveViewer> comments) {
        try {
            lastPosition = commentAdapter.getItemCount() - 1;
            // When KeyboardUtils.nextInt(5) returns 1 and the list holds over 1000 items, the
            // oldest 200 are dropped. lastPosition shifts with them, so 1200 items with
            // lastPosition 1199 become 1000 items with lastPosition 999.
            if (KeyboardUtils.nextInt(5) == 1 && commentAdapter.getItemCount() > 1000) {
                commentAdapter.remove(0, 200);
                lastPosition -= 200;
            }

            commentAdapter.append(comments);
            // Unlike addComment, a batch also scrolls when the reader has stayed scrolled up past
            // the timeout.
            if (((LinearLayoutManager) commentList.getLayoutManager()).p() >= lastPosition || isScrollTimeout()) {
                commentList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the timestamp means only a new rest away from the bottom can
                        // trigger the timeout again.
                        lastScrollTime = 0;
                        try {
                            commentList.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        } catch (Throwable e) {
                            ErrorLogger.log(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only a completed scroll is checked, and only a rest above the last comment starts
            // the timeout.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                lastPosition = commentAdapter.getItemCount() - 1;
                // the last comment is not visible
                if (((LinearLayoutManager) commentList.getLayoutManager()).p() < lastPosition) {
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };


    private boolean isScrollTimeout() {
        // Example: a rest recorded at t=10000 with a batch arriving at t=13500 gives 3500 > 3000,
        // so the list jumps back to the bottom. Zero means nothing was recorded.
        return lastScrollTime != 0 && System.currentTimeMillis() - lastScrollTime > 3000;
    }

    //---------------------------------------------------------------------
    //
    // 直播间行为相关接口, 包括关注主播等接口
    //
    //---------------------------------------------------------------------

    @Click
    public void onLeftClick() {
        // listener has no null check, so setNiceLiveInfoListener must be called before the view
        // can be clicked.
        listener.onLeftClick();
    }

    @Click
    protected void onUserClick() {
        if (live.user != null) {
            EventBus.getDefault().post(new ViewUserInfoEvent(null, live.user));
        }
    }

    @Click
    public void onRightClick() {
        listener.onRightClick();
    }

    @Click
    protected void onFollowClick() {
        // Login comes first. After that, taps are ignored while a request is running or before
        // updateFollowButton has created followHelper.
        if (LoginHelper.needLogin()) {
            LoginHelper.showLogin(getContext());
        } else if (!followRequesting && followHelper != null) {
            // Unfollowing needs confirmation, and the flag is set only once the positive button is
            // pressed.
            if (live.user.follow) {
                new DialogHelper.Builder(getContext())
                        .setMessage(getContext().getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveButton(getContext().getString(R.string.ok))
                        .setNegativeButton(getContext().getString(R.string.cancel))
                        .setOnPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followRequesting = true;
                                followHelper.unfollow(live.user);
                            }
                        })
                        .setOnNegativeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followRequesting = false;
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else if (live.user.blocked) {
                LoginHelper.showBlockedTip(getContext());
            } else {
                // A direct follow passes "follow_tip" and logs the guide with isFromAvatar true,
                // which records avatar_guide_follow.
                followRequesting = true;
                followHelper.follow(live.user, "follow_tip");
                logFollowGuide(getContext(), true);
            }
        }
    }

    @Click
    protected void onInviteClick() {
        EventBus.getDefault().post(new HQInviteCodeInputEvent((live.liveId)));
    }

    public void hideGuide() {
        guideView.setVisibility(GONE);
    }

    @Click
    protected void onGuideClick() {
        listener.onGuideClick(false);
    }

    private void updateFollowButton() {
        // The button shows only when the host is known and not yet followed. followHelper and its
        // callback are created once and then reused.
        if (live != null && live.user != null && !live.user.follow) {
            followBtn.setSelected(false);
            followBtn.setVisibility(View.VISIBLE);

            if (followHelper == null) {
                followHelper = new FollowHelper();
                FollowCallback followCallback = new FollowCallback() {
                    @Override
                    public void onFollowSuccess() {
                        // followRequesting is always reset. Other results arriving after the
                        // button is hidden are ignored.
                        followRequesting = false;
                        if (followBtn.getVisibility() == View.VISIBLE) {
                            live.user.follow = true;
                            // The sticky FollowUserEvent posted next reaches onEvent on this view
                            // while it is registered, and that handler hides the button.
                            live.user.followersNum++;

                            ToastUtils.makeText(getContext(), R.string.operate_success, 0).show();
                            EventBus.getDefault().postSticky(new FollowUserEvent(live.user));
                        }
                    }

                    @Override
                    public void onUnfollowSuccess() {
                        followRequesting = false;
                        if (followBtn.getVisibility() == View.VISIBLE) {
                            live.user.follow = false;
                            live.user.followersNum--;

                            EventBus.getDefault().postSticky(new FollowUserEvent(live.user));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        followRequesting = false;
                        if (followBtn.getVisibility() == View.VISIBLE) {

                            // The error message is compared with fixed code strings. Two of them
                            // show centred toasts from the named resources, and the third opens
                            // the host's user page through the router.
                            if (e.getMessage() != null) {
                                if (e.getMessage().equals(String.valueOf(100305))) {
                                    ToastUtils toast = ToastUtils.makeText(getContext(), R.string.add_you_to_blacklist_tip, 0);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                                if (e.getMessage().equals(String.valueOf(100304))) {
                                    ToastUtils toast = ToastUtils.makeText(getContext(), R.string.you_add_him_to_blacklist_tip, 0);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                                if (e.getMessage().equals(String.valueOf(200802))) {
                                    Router.handleUrl(Router.userUri(live.user.uid),
                                            new ContextRouteHandler(getContext()));
                                }
                            }
                        }
                    }
                };
                followHelper.setCallback(followCallback);
            }
        } else {
            followBtn.setVisibility(View.GONE);
        }
    }

    /**
     * recv user events
     *
     * @param event 用户关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        // Removing the sticky event stops it from being replayed to later registrations. Only a
        // follow of this room's host, by uid, while the button is visible replaces live.user and
        // hides the button. Unfollow events change nothing here.
        EventBus.getDefault().removeStickyEvent(event);
        if (followBtn.getVisibility() == View.VISIBLE) {
            User newUser = event.user;
            if (live != null && live.user.uid == newUser.uid) {
                if (newUser.follow) {
                    live.user = newUser;
                    followBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setAvatars(List<User> avatars) {
        avatarAdapter.updateData(avatars);
        // Posting delays the scroll to the start until the updated list has been laid out.
        avatarList.post(new Runnable() {
            @Override
            public void run() {
                avatarList.scrollToPosition(0);
            }
        });
    }

    public void showHostLeave() {
        // Posted through ThreadUtils, so other threads may call it. It sets full opacity and the
        // leave text, then shows the status.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hostStatus.setText(R.string.live_host_status_leave);
                hostStatus.setAlpha(1f);
                hostStatus.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showHostBack() {
        // Acts only while the leave status is shown. It switches to the back text, fades over 3000
        // ms and then hides the view. It touches views directly, so callers must be on the main
        // thread.
        if (hostStatus.getVisibility() == View.VISIBLE) {
            hostStatus.setText(R.string.live_host_status_back);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(3000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hostStatus.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            hostStatus.startAnimation(alphaAnimation);
        }
    }

    public void setBtnExitVisibility(int status) {
        btnExit.setVisibility(status);
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    public void setNiceLiveInfoListener(LiveInfoListener listener) {
        this.listener = listener;
    }

    public void hideQuestion() {
        questionView.hide();
    }
}

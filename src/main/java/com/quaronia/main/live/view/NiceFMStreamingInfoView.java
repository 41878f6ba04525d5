/*
 * Builds the information overlay for the host's side of a live room: like, listener and income
 * counters, the audience avatar strip, a scrolling comment list, gift animations, notices and
 * several tap-through dialogs. Callers first hand it a Live through setData(Live), which later
 * calls such as setData(LiveRoomState), updateGiftIncome and the user dialogs read through the
 * live field. They then push periodic room state, comments, gifts and notices into it, and each is
 * routed to its child view. EventBus events open user dialogs on the main thread. The view
 * registers with EventBus while its children are set up, and release() unregisters it and detaches
 * the comment scroll listener.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveStarGift;
import com.quaronia.main.live.data.SystemNotice;
import app.event.UserLiveHolder;
import app.event.CommentUserPair;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.live.fragments.ClassBillDialogFragment_;
import com.quaronia.main.live.fragments.StreamingBillDialogFragment_;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.live.view.like.LikeFactory;
import com.quaronia.main.live.view.like.LikeTextureView;
import com.quaronia.main.live.widget.TimeTextView;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DisplayUtils;
import items.ItemWrapper;
import com.quaronia.main.live.dialog.RedEnvelopeListDialog;
import com.quaronia.main.live.data.LiveRoomState;
import unnamed.PreferenceUtils;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.live.utils.RecyclerFadeEffect;
import io.reactivex.functions.Consumer;
import com.quaronia.main.live.view.data.LiveDataProvider;
import unnamed.ThreadUtils;
import com.quaronia.main.data.managers.UserManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播间信息栏，包含头像、礼物消息、聊天等功能
 */
public class NiceFMStreamingInfoView extends RelativeLayout {

    /**
     * The prize banner stays on screen for 3000 ms before showPrizeAudience's delayed hide runs.
     */
    private static final int SHOW_PRIZE_DURATION = 3 * 1000;
    /**
     * Serves as both the delay before a host status line starts fading and the length of the fade,
     * so a status is visible for about 6 s in total.
     */
    private static final int HIDE_HOST_STATUS_DURATION = 3 * 1000;
    /**
     * A user who scrolled the comment list away from the bottom keeps that position for at least
     * this long before new comments pull it back down.
     */
    private static final int AUTO_SCROLL_DELAY_TIME = 3 * 1000;

    // 赞、人数、时间、收益、主播头像
    private TextView zanNumText;
    private TextView userNumText;
    private TimeTextView timeText;
    private TextView billCountText;
    private BaseAvatarView avatarView;

    // 头像列表、评论列表、点赞动画控件、主播状态提示
    private RecyclerView avatarList;
    private RecyclerView commentList;
    private LikeTextureView likeView;
    private TextView hostStatusText;
    /**
     * Incremented on every displayHostStatus call, so a delayed hide can tell whether a newer
     * status has replaced the one it was scheduled for.
     */
    private int hostStatusSeq = 0;
    /**
     * Holds the fade that is allowed to hide the status text. Clearing it makes the end callback
     * of any older fade a no-op.
     */
    private Animation hostStatusFade;

    // 礼物展示容器、大奖观众
    protected LiveGiftDisplayContainer giftDisplayContainer;
    /**
     * Inflated only the first time a prize notice arrives. After that, prizeAudienceView is
     * reused.
     */
    private ViewStub prizeAudienceStub;
    private LivePrizeAudienceView prizeAudienceView;

    private LiveMessageView messageView;
    private ClassEventView classEventView;
    protected LiveStarPiecesView starPiecesView;
    protected TextView starPiecesText;
    protected ImageView starPiecesTipIcon;
    protected ImageView starPiecesTipText;

    /**
     * These mask-tip views stay null until the first LiveRoomState that carries a maskTip inflates
     * maskTipStub. maskTipButton being null is the check for that.
     */
    private RelativeLayout maskTipContainer;
    private ViewStub maskTipStub;
    private Button maskTipButton;
    private TextView maskTipTitle;
    private TextView maskTipDesc;
    private RemoteDraweeView maskTipIcon;

    private LinearLayout.LayoutParams wrapLayoutParams;

    // 圆角背景的Drawable
    private ShapeDrawable roundTopDrawable, roundBottomDrawable, roundDrawable;

    /**
     * Receives every comment, host message and gift message through appendComments. Its item count
     * drives the auto-scroll logic.
     */
    private GenericRecyclerViewAdapter commentAdapter;
    private RecyclerView.Adapter avatarAdapter;
    private LiveStarLayout starLayout;

    /**
     * Filled lazily from UserManager on the first addCommentMessage call.
     */
    private User currentUser;
    private FragmentManager fragmentManager;
    private long liveId;
    private Live live;
    private long shareNum = 0;
    private long listenerNum = 0;
    private long commentsNum = 0;
    /**
     * The latest room state passed to setData(LiveRoomState). It is stored as-is.
     */
    private LiveRoomState infoData;
    private RedEnvelopeListEntranceView redEnvelopeEntrance;
    /**
     * Works only as a staging queue: showSystemNotices fills it and drains it in the same call, so
     * it is empty between calls.
     */
    private LinkedList<SystemNotice> systemNotices = new LinkedList<>();

    /**
     * The like count last shown, so that only the increase is animated.
     */
    private long lastZanNum = 0;
    /**
     * The index of the last comment before the newest append or scroll stop. A visible position at
     * or past it means the list was at the bottom.
     */
    private long lastAutoScrollIndex = 0;
    // 最后一次显示的礼物收益
    private long lastGiftIncome = -1;
    // 最后一次人为滚动的时间
    private long lastUserScrollTime = 0;

    public NiceFMStreamingInfoView(Context context) {
        this(context, null);
    }

    public NiceFMStreamingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before initViews, because every findViewById
     * there looks up its children. resetCounters then zeroes the like, share, listener and comment
     * tallies.
     */
    public NiceFMStreamingInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_streaming_live_info, this);
        initViews();
        resetCounters();
    }

    /**
     * Wraps text in HTML bold tags for Html.fromHtml. An empty or null string is returned
     * unchanged, so no empty tags are produced.
     */
    private static String boldText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return "<b>" + text + "</b>";
    }

    /**
     * 金榜入口（"enter_gold_list"）点击打点
     */
    public static void logGoldListTapped(Context context, long liveId) {
        // The parameters are the tapped function, the anchor terminal and the live id as a string,
        // all sent as one event through NiceLogAgent's worker.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", "enter_gold_list");
            params.put("terminal", "anchor");
            params.put("live_id", String.valueOf(liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "gold_list_tapped", params);
    }

    private void initViews() {
        // RoundRectShape reads eight radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. Here only the top two corners get radius 8, and the bottom two stay square.
        roundTopDrawable = new ShapeDrawable(new RoundRectShape(new float[]{8, 8, 8, 8, 0, 0, 0, 0},
                null, null));
        // All four corners get radius 8.
        roundDrawable = new ShapeDrawable(new RoundRectShape(new float[]{8, 8, 8, 8, 8, 8, 8, 8},
                null, null));
        // Only the bottom-right and bottom-left corners are rounded.
        roundBottomDrawable = new ShapeDrawable(new RoundRectShape(new float[]{0, 0, 0, 0, 8, 8, 8, 8},
                null, null));
        wrapLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        zanNumText = (TextView) findViewById(R.id.tv_live_streaming_zan_num);
        userNumText = (TextView) findViewById(R.id.tv_live_streaming_user_num);
        avatarView = (BaseAvatarView) findViewById(R.id.iv_live_streaming_avatar);
        likeView = (LikeTextureView) findViewById(R.id.like_view);
        // Caps the like animation at 10 items.
        likeView.setMaxNumber(10);
        // Posted so the height change runs after the view is attached and has layout params.
        likeView.post(this::adjustLikeHeight);

        commentList = (RecyclerView) findViewById(R.id.live_comment_lv);
        hostStatusText = (TextView) findViewById(R.id.tv_live_host_status);
        timeText = (TimeTextView) findViewById(R.id.timeTv);
        billCountText = (TextView) findViewById(R.id.bill_count_tv);
        messageView = (LiveMessageView) findViewById(R.id.live_message);
        starLayout = (LiveStarLayout) findViewById(R.id.star_layout);
        starLayout.setCurrentPage("liveroom_star_tapped");
        giftDisplayContainer = (LiveGiftDisplayContainer) findViewById(R.id.gift_display_container);
        prizeAudienceStub = (ViewStub) findViewById(R.id.live_three_top_audiences);
        maskTipStub = (ViewStub) findViewById(R.id.viewstub_mask_tip);

        // Only progress matters here: each progress tick of a displayed gift also plays the gift
        // effect in the like animation, and the end of a gift is ignored.
        giftDisplayContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftProgress(LiveGift gift, long total) {
                likeView.playGift();
            }

            @Override
            public void onGiftEnd(LiveGift gift) {
            }
        });
        billCountText.setOnClickListener(this::onBillClick);
        classEventView = (ClassEventView) findViewById(R.id.class_event);
        classEventView.setOnClickListener(this::onClassEventClick);
        starPiecesView = (LiveStarPiecesView) findViewById(R.id.live_star_collection_icon);
        starPiecesText = (TextView) findViewById(R.id.live_star_collection_text);
        starPiecesView.setOnClickListener(this::onStarPiecesClick);
        starPiecesTipIcon = (ImageView) findViewById(R.id.live_star_collection_tip_icon);
        starPiecesTipIcon.setOnClickListener(this::onStarPiecesTipIconClick);
        starPiecesTipText = (ImageView) findViewById(R.id.live_star_collection_tip_text);
        starPiecesTipText.setOnClickListener(this::onStarPiecesTipTextClick);

        // Shows the initial count, which is still 0 because fields are initialised before the
        // constructor body.
        updateListenerNum();

        commentAdapter = new GenericRecyclerViewAdapter();
        commentAdapter.setStreaming(true);
        commentList.setAdapter(commentAdapter);
        // Records when the user leaves the list scrolled above the newest comment. appendComments
        // reads that time to decide whether to jump back down.
        commentList.addOnScrollListener(scrollListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(linearLayoutManager);
        RecyclerFadeEffect.applyFadeEdge(commentList);

        avatarList = (RecyclerView) findViewById(R.id.rv_live_streaming_avatars);
        avatarList.setFocusable(false);
        avatarList.setVisibility(View.GONE);
        // The avatar strip is horizontal with stackFromEnd set, so a short list sits against the
        // end edge. Each item gets a 4 dp gap from SpaceItemDecoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false);
        layoutManager.setStackFromEnd(true);
        avatarList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DisplayUtils.dp2px(4f), false));
        avatarList.setLayoutManager(layoutManager);
        avatarAdapter = new LiveAvatarAdapter();
        ((LiveAvatarAdapter) this.avatarAdapter).setItemClickListener(this::onAvatarItemClick);
        avatarList.setAdapter(this.avatarAdapter);

        // The avatar slot always shows the signed-in user, and tapping it opens that user's own
        // status dialog.
        avatarView.setData(UserManager.getInstance().getCurrentMe());
        avatarView.setOnClickListener(this::onSelfAvatarClick);
        billCountText.setVisibility(View.VISIBLE);
        // The flag passed here is true, the same host-side mode set on the comment adapter through
        // setStreaming(true).
        giftDisplayContainer.startStreaming(true);

        redEnvelopeEntrance = (RedEnvelopeListEntranceView) findViewById(R.id.red_envelope_list_entrance);
        redEnvelopeEntrance.setOnClickListener(this::onRedEnvelopeClick);

        // The check keeps a second register call from failing if this view is already subscribed.
        // release() holds the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int diffx, int diffy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only a finished scroll is judged, not each frame of movement.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 当前新消息的数量
                lastAutoScrollIndex = commentAdapter.getItemCount() - 1;
                // 不在最后一条，避免多个人评论自动滚动
                int last = ((LinearLayoutManager) commentList.getLayoutManager()).findLastVisibleItemPosition();

                // Example: 30 comments give index 29. If the last visible item is 22, the list was
                // left above the bottom, so the time is recorded. A smooth scroll that ends on
                // item 29 records nothing.
                if (last < lastAutoScrollIndex) {
                    lastUserScrollTime = System.currentTimeMillis();
                }
            }
        }
    };

    private void adjustLikeHeight() {
        ViewGroup.LayoutParams params = likeView.getLayoutParams();
        // Example: on a 2000 px tall screen the like view is set to 800 px, which is 40% of the
        // screen height.
        params.height = (int) (DisplayUtils.getScreenHeight() * 0.4);
    }

    private void onBillClick(View view) {
        showBillDialog();
    }

    private void onClassEventClick(View view) {
        openBillPage();
    }

    private void onStarPiecesClick(View view) {
        showStarGiftDialog();
    }

    private void onStarPiecesTipIconClick(View view) {
        showStarGiftDialog();
    }

    private void onStarPiecesTipTextClick(View view) {
        showStarGiftDialog();
    }

    private void onAvatarItemClick(View childView, int position) {
        // The position comes from the adapter's own avatar list, so the click always matches the
        // user shown in that cell.
        User user = ((LiveAvatarAdapter) this.avatarAdapter).getAvatarData().get(position);
        if (user != null) {
            // Users whose userType is "user" (case-insensitive) get the server-backed status
            // dialog. Otherwise only LiveUser instances open the anonymous dialog, and any other
            // type is ignored.
            if (!TextUtils.isEmpty(user.userType) && "user".equalsIgnoreCase(user.userType)) {
                showUserDialog(user);
            } else if (user instanceof LiveUser) {
                showLiveUserDialog((LiveUser) user);
            }
        }
    }

    private void onSelfAvatarClick(View view) {
        showUserDialog(UserManager.getInstance().getCurrentMe());
    }

    private void onRedEnvelopeClick(View view) {
        RedEnvelopeListDialog.show(getContext(), this.liveId);
    }

    public void showPrizeAudience(SystemNotice n) {
        if (n != null) {
            // A ViewStub can be inflated only once, so the inflated view is cached. It is then
            // pinned to the parent bottom with a 12 dp left margin and a 219 dp bottom margin.
            if (prizeAudienceView == null) {
                prizeAudienceView = (LivePrizeAudienceView) prizeAudienceStub.inflate()
                        .findViewById(R.id.prize_audience_container);
                LayoutParams params = (LayoutParams) prizeAudienceView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(DisplayUtils.dp2px(12f), 0, 0, DisplayUtils.dp2px(219f));
                prizeAudienceView.setLayoutParams(params);
            }
            // Each call overwrites the banner content, so when several notices arrive together the
            // banner ends up showing the last one.
            prizeAudienceView.setData(n);
        }

        // A hide is scheduled on every call, one per notice, 3 s after that call.
        ThreadUtils.runOnUiThreadDelayed(this::hidePrizeAudience, SHOW_PRIZE_DURATION);
    }

    /**
     * 隐藏大奖用户信息
     */
    private void hidePrizeAudience() {
        prizeAudienceView.hideWithAnimation();
    }

    public void showHostStatus(String info) {
        // Hops to the UI thread, so callers on any thread can report a host status.
        ThreadUtils.runOnUiThread(() -> displayHostStatus(info));
    }

    private void displayHostStatus(String info) {
        hostStatusText.setText(info);
        // Dropping the current fade before clearAnimation makes sure the cleared fade's end
        // callback does not hide the new text.
        hostStatusFade = null;
        hostStatusText.clearAnimation();
        hostStatusText.setAlpha(1.0f);
        hostStatusText.setVisibility(View.VISIBLE);
        // Example: a status at t=0 gets seq 1 and one at t=2 s gets seq 2. At 3 s the first
        // runnable sees 1≠2 and does nothing, and at 5 s the second one starts the fade.
        final int seq = ++hostStatusSeq;
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (seq == hostStatusSeq) {
                hideHostStatusLater();
            }
        }, HIDE_HOST_STATUS_DURATION);
    }

    private void hideHostStatusLater() {
        fadeOutHostStatus();
    }

    public void showNoticeMessage(SystemNotice notice) {
        messageView.updateContent(notice);
    }

    public void fadeOutHostStatus() {
        // Fades from opaque to transparent over 3 s. The view goes GONE only if this animation is
        // still the current one when it ends.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(HIDE_HOST_STATUS_DURATION);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation == hostStatusFade) {
                    hostStatusText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        hostStatusFade = aa;
        hostStatusText.startAnimation(aa);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLiveHolder event) {
        // Only the TOP, TOTAL_RANKING, WEEKLY and ACTIVITY ranking types open a user dialog. Any
        // other liveInfo value is ignored.
        if (event.liveInfo == RankingType.TOP || event.liveInfo == RankingType.TOTAL_RANKING ||
                event.liveInfo == RankingType.WEEKLY || event.liveInfo == RankingType.ACTIVITY) {
            showUserDialog(event.user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentUserPair event) {
        // Opens the user's status dialog with the tapped comment attached.
        showAudienceStatusDialog(event.getUser(), event.getComment());
    }

    private void showUserDialog(final User user) {
        this.showAudienceStatusDialog(user, null);
    }

    private void showAudienceStatusDialog(final User user, final LiveComment comment) {
        // Nothing opens while the hosting Activity is finishing, since a dialog shown then would
        // have no live window to attach to.
        if (this.getContext() instanceof Activity && ((Activity) this.getContext()).isFinishing()) {
            return;
        }
        // Fetches the audience status for this live and user. A result opens the status dialog,
        // and any error shows a short operation-failed toast.
        LiveDataProvider.fetchAudienceStatus(this.live.liveId, user.uid)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        showDialog((LiveAudienceStatus) result);
                    }

                    public void showDialog(LiveAudienceStatus liveUserStatus) throws Exception {
                        LiveAudienceUserInfoDialog dialog = new LiveAudienceUserInfoDialog(NiceFMStreamingInfoView.this.getContext(),
                                R.style.MyDialog, NiceFMStreamingInfoView.this.live, liveUserStatus, comment, true);
                        Window window = dialog.getWindow();
                        // A transparent window background lets the dialog's own layout supply its
                        // shape. Gravity is applied after show(), centring the window.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        window.setGravity(Gravity.CENTER);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) throws Exception {
                        showError((Throwable) error);
                    }

                    public void showError(Throwable throwable) throws Exception {
                        Toast.makeText(NiceFMStreamingInfoView.this.getContext(),
                                R.string.operate_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 展示观众用户信息的Dialog
     *
     * @param user LiveUser类型
     */
    private void showLiveUserDialog(LiveUser user) {

        if (this.getContext() instanceof Activity && ((Activity) this.getContext()).
                isFinishing()) {
            return;
        }
        // Built from the LiveUser data alone, with no network call, unlike the status dialog.
        LiveAnonymousUserInfoDialog dialog = new LiveAnonymousUserInfoDialog(this.getContext(), R.style.MyDialog, null,
                user, null, true);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width leaves 40 dp on each side. Example: a 1080 px screen at density 3 gives 1080 −
        // 240 = 840 px.
        p.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80f);
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }

    private void resetCounters() {
        lastZanNum = 0;
        shareNum = 0;
        listenerNum = 0;
        commentsNum = 0;
    }

    /**
     * Counts every item passed through appendComments, including host and gift messages.
     */
    public long getCommentsNum() {
        return commentsNum;
    }

    public void addCommentMessage(String message, String color) {
        if (currentUser == null) {
            currentUser = UserManager.getInstance().getCurrentMe();
        }

        // The comment carries the host's uid, avatar and verified flag, but its display name is
        // the fixed host-name string. When no user is signed in, only time and content are set.
        LiveComment comment = new LiveComment();
        if (currentUser != null) {
            comment.uid = String.valueOf(currentUser.uid);
            comment.userAvatar = currentUser.avatar;
            comment.userName = getContext().getString(R.string.live_host_name);
            comment.verified = currentUser.getVerified();
        }
        comment.time = System.currentTimeMillis();
        comment.content = message;
        // This version's LiveComment carries no colour of its own, so color is not kept.
        List<ItemWrapper> messages = new ArrayList<>();
        messages.add(new LiveCommentItem(comment));
        appendComments(messages);
    }

    public void appendComments(List<ItemWrapper> messages) {
        // A null or empty batch leaves the counter and the scroll position untouched.
        if (messages == null || messages.size() == 0) {
            return;
        }

        // 当前新消息的数量
        lastAutoScrollIndex = commentAdapter.getItemCount() - 1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) commentList.getLayoutManager();
        commentsNum += messages.size();
        commentAdapter.append(messages);
        // 不在最后一条，避免多个人评论自动滚动
        int last = layoutManager.findLastVisibleItemPosition();
        // Scrolls when the list was already showing the old last item, or when the user scrolled
        // up more than 3 s ago. Posting defers the scroll until the appended items are laid out.
        if (last >= lastAutoScrollIndex || this.shouldAutoScroll()) {
            commentList.post(this::scrollToLatestComment);
        }
    }

    private void scrollToLatestComment() {
        // Reaching the bottom clears the pending user scroll, so shouldAutoScroll stays false
        // until the user scrolls away again.
        lastUserScrollTime = 0;
        commentList.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
    }

    /**
     * 最后一次人为滚动已超过3s
     */
    private boolean shouldAutoScroll() {
        // False when no user scroll is recorded. Example: a scroll stop at 10 000 ms and a comment
        // at 14 000 ms gives 4000 > 3000, so the list scrolls.
        return lastUserScrollTime != 0 && System.currentTimeMillis() - lastUserScrollTime >
                AUTO_SCROLL_DELAY_TIME;
    }

    /**
     * 设置Live数据
     *
     * @param liveData Live
     */
    public void setData(Live liveData) {
        if (liveData == null) {
            return;
        }

        this.live = liveData;
        liveId = liveData.liveId;
        // Like icons are preloaded so the first like animation does not wait on image loading.
        LikeFactory.getInstance(getContext()).preloadImages(liveData.liveLikeIcons);

        // A non-empty reputeValue other than -1 is used as the income figure. Otherwise
        // totalLiveIncome is shown.
        if (!TextUtils.isEmpty(liveData.reputeValue) && Long.valueOf(liveData.reputeValue) != -1) {
            updateGiftIncome(Long.valueOf(liveData.reputeValue));
        } else {
            updateGiftIncome(liveData.totalLiveIncome);
        }

        // The star row is drawn from the signed-in user's starLevel, and is left unchanged when
        // that is missing.
        if (UserManager.getInstance().getCurrentMe() != null
                && UserManager.getInstance().getCurrentMe().starLevel != null) {
            starLayout.setStars(-1, "", UserManager.getInstance().getCurrentMe().starLevel);
        }
        // The class event entry is visible only while the live has an activity.
        if(liveData.activity != null) {
            classEventView.setData(liveData.activity);
            classEventView.setVisibility(View.VISIBLE);
        } else {
            classEventView.setVisibility(GONE);
        }
        updateStarCollection();
    }

    /**
     * 更新直播间的状态数据
     *
     * @param data LiveRoomState
     */

    public void setData(LiveRoomState data) {
        if (data == null) {
            return;
        }

        infoData = data;

        // Example: lastZanNum 40 and lastSeq 55 emit 15 likes and store 55. On the first update
        // lastZanNum is 0, so the whole count is emitted.
        if (data.lastSeq > 0) {
            zanNumText.setText(String.valueOf(data.lastSeq));
            int diff = (int) (data.lastSeq - lastZanNum);
            likeView.emitLikes(diff);
            lastZanNum = data.lastSeq;
        }

        // Negative values leave shareNum and listenerNum at their previous values.
        if (data.lastCount >= 0) {
            shareNum = data.lastCount;
        }

        if (data.lastTime >= 0) {
            listenerNum = data.lastTime;
        }

        updateListenerNum();

        updateGiftIncome(data.score);

        if (data.starPieces != null) {
            // "open" reveals the pieces view and its tip text. The tip icon is shown only for
            // "normal", and every other type hides it. Playback is prefetched for any type.
            if (TextUtils.equals(data.starPieces.type, "open")) {
                starPiecesView.show(data.starPieces);
                starPiecesTipText.setVisibility(View.VISIBLE);
            }
            starPiecesView.prefetchAndPlay(data.starPieces);
            starPiecesTipIcon.setVisibility(TextUtils.equals(data.starPieces.type, "normal") ? View.VISIBLE : View.GONE);
        }

        if (data.classEvent != null) {
            // Writing the event into live.activity lets openBillPage pick up the new event type.
            live.activity = data.classEvent;
            classEventView.setData(data.classEvent);
            classEventView.setVisibility(View.VISIBLE);
        }

        if (data.maskTip != null) {
            // Inflating on first use keeps the mask views out of the layout until the server sends
            // a tip.
            if (maskTipButton == null) {
                initMaskTip();
            }
            maskTipButton.setText(data.maskTip.buttonText);
            maskTipTitle.setText(data.maskTip.title);
            maskTipDesc.setText(data.maskTip.desc);
            maskTipIcon.setUri(Uri.parse(data.maskTip.picUrl));
            maskTipContainer.setVisibility(View.VISIBLE);
        }

        if (data.redEnvelopeEntrance != null) {
            // An amount of 0 hides the entrance. A null entrance leaves its visibility as it was.
            if (data.redEnvelopeEntrance.amount != 0) {
                redEnvelopeEntrance.setVisibility(View.VISIBLE);
                redEnvelopeEntrance.setData(data.redEnvelopeEntrance);
            } else {
                redEnvelopeEntrance.setVisibility(GONE);
            }
        }
    }

    /**
     * 初始化遮罩提示
     */
    private void initMaskTip() {
        // The container is looked up from this view, while the other views are found inside the
        // inflated root.
        ViewGroup root = (ViewGroup) maskTipStub.inflate();
        maskTipContainer = (RelativeLayout) findViewById(R.id.rl_container);
        maskTipButton = (Button) root.findViewById(R.id.btn_sure);
        maskTipTitle = (TextView) root.findViewById(R.id.tv_title);
        maskTipDesc = (TextView) root.findViewById(R.id.tv_desc);
        maskTipIcon = (RemoteDraweeView) root.findViewById(R.id.rdv_icon);

        maskTipContainer.setOnClickListener(this::onMaskTipContainerClick);
        maskTipButton.setOnClickListener(this::onMaskTipButtonClick);
    }

    /**
     * Tapping the backdrop or the button only hides the tip. The views stay inflated for reuse by
     * later tips.
     */
    private void onMaskTipContainerClick(View view) {
        maskTipContainer.setVisibility(GONE);
    }

    private void onMaskTipButtonClick(View view) {
        maskTipContainer.setVisibility(GONE);
    }

    /**
     * 更新收听人数显示
     */
    private void updateListenerNum() {
        // The count is bolded and inserted into the listener-number resource string, then rendered
        // with Html.fromHtml so the tags show as bold text.
        String peopleForm = String.format(getResources().getString(R.string.listenen_num), boldText(String.valueOf
                (listenerNum)));
        userNumText.setText(Html.fromHtml(peopleForm));
    }

    /**
     * 更新礼物收益图标后的数字
     *
     * @param giftIncome 收益总数
     */
    public void updateGiftIncome(long giftIncome) {
        // Only a strictly higher value repaints, so a late or repeated update never makes the
        // number go backwards. Example: after 120 is shown, 100 is ignored and 130 shows
        // "title：130".
        if (lastGiftIncome < giftIncome) {
            String incomeText;
            String giftIncomeTitle = "";
            // The label is the live's reputeDesc when present, and the built-in income string
            // otherwise. Either way it is joined to the number with a full-width colon.
            if (!TextUtils.isEmpty(live.reputeDesc)) {
                giftIncomeTitle = live.reputeDesc;
                incomeText = giftIncomeTitle + "：" + giftIncome;
            } else {
                giftIncomeTitle = getContext().getString(R.string.gift_income_virality);
                incomeText = giftIncomeTitle + "：" + giftIncome;
            }
            billCountText.setText(incomeText);
            lastGiftIncome = giftIncome;
        }
    }

    public void setAvatars(List<User> avatars) {
        // A null or empty list hides the strip. An empty but non-null list is still passed to the
        // adapter so old avatars are cleared.
        if (avatars == null || avatars.size() == 0) {
            avatarList.setVisibility(View.GONE);
        } else {
            avatarList.setVisibility(View.VISIBLE);
        }
        if (avatars != null) {
            ((LiveAvatarAdapter) this.avatarAdapter).updateData(avatars);
            // Posted so the scroll runs after the adapter update is laid out.
            avatarList.post(this::scrollAvatarsToStart);
        }
    }

    private void scrollAvatarsToStart() {
        avatarList.smoothScrollToPosition(0);
    }

    public void release() {
        try {
            // Resets income to 0 rather than -1, so after release only incomes above 0 repaint the
            // bill text.
            lastGiftIncome = 0;
            lastZanNum = 0;
        } catch (Exception e) {

        }
        // Detaching the listener and unregistering from EventBus release the references the list
        // and the bus hold to this view.
        commentList.removeOnScrollListener(scrollListener);
        RecyclerFadeEffect.reset();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showTimer() {
        if (this.timeText != null) {
            this.timeText.setVisibility(VISIBLE);
        }
    }

    public void hideTimer() {
        if (this.timeText != null) {
            this.timeText.setVisibility(GONE);
        }
    }

    public void startTimer() {
        if (this.timeText != null) {
            this.timeText.start();
        }
    }

    public void stopTimer() {
        if (this.timeText != null) {
            this.timeText.stop();
        }
    }

    public int getTime() {
        // Returns 0 when no timer view exists.
        return this.timeText != null ? this.timeText.getTime() : 0;
    }

    /**
     * This manager is the one the bill dialog uses, so it must be set before the bill text can be
     * tapped.
     */
    public void setFragmentManger(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Overrides the id taken from setData(Live), and is used by the bill dialog and the red
     * envelope list.
     */
    public void setLid(long lid) {
        this.liveId = lid;
    }

    /**
     * 打开账单弹窗
     */
    private void showBillDialog() {
        if (this.getContext() instanceof Activity && ((Activity) this.getContext()).isFinishing()) {
            return;
        }
        // Opens the streaming bill for the signed-in user in host mode with the live's repute
        // type, then logs the gold-list tap.
        StreamingBillDialogFragment_.builder().liveId(this.liveId).uid(Me
                .getCurrentUser().uid).isStreaming(true).reputeType(this.live.reputeType).build()
                .show(this.fragmentManager, "dialog");
        logGoldListTapped(this.getContext(), this.liveId);
    }

    protected void openBillPage() {
        try {
            // "activity" opens the class bill through the hosting FragmentActivity's own support
            // manager. "star" opens the event's clickUrl in the web view. Other types do nothing,
            // and any exception, a missing activity among them, is printed and swallowed.
            if ("activity".equalsIgnoreCase(live.activity.type)) {
                AbsBottomDialog fragment = ClassBillDialogFragment_.builder().lid(live.liveId)
                        .uid(live.uid).activityId(live.activity.activityId).isStreaming(false).build();
                if (getContext() instanceof FragmentActivity) {
                    FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                    if (manager != null) {
                        fragment.show(manager, "NiceFMStreamingInfoView");
                    }
                }
            } else if ("star".equalsIgnoreCase(live.activity.type)) {
                Intent intent = new Intent();
                intent.putExtra("url", live.activity.clickUrl);
                intent.setClass(getContext(), WebViewActivityV2.class);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGifts(List<LiveGift> gifts) {
        giftDisplayContainer.appendGifts(gifts);
    }

    /**
     * 展示一般的系统通知推送
     */
    public void showTagNotice(String message) {
        // Defaults to 8 s. A stored preference is read as seconds, so "5" becomes 5000 ms. An
        // empty message queues nothing.
        int displayTime = 8 * 1000; // 默认8s
        String time = PreferenceUtils.getString("live_tag_duration_time");
        if (!TextUtils.isEmpty(time)) {
            displayTime = Integer.valueOf(time) * 1000;
        }
        if (!TextUtils.isEmpty(message)) {
            LiveNoticeMessage noticeMessage = new LiveNoticeMessage(message, displayTime);
            messageView.enqueue(noticeMessage);
        }
    }

    /**
     * 展示主播tag更新的系统通知推送
     */
    public void showTagPojoNotice(String orignId, LiveTagPoJo POJO) {
        // Same duration rule as showTagNotice. The notice also carries the origin id, link and
        // icon, and a null POJO queues nothing.
        int displayTime = 8 * 1000; // 默认8s
        String time = PreferenceUtils.getString("live_tag_duration_time");
        if (!TextUtils.isEmpty(time)) {
            displayTime = Integer.valueOf(time) * 1000;
        }
        if (POJO != null) {
            LiveNoticeMessage noticeMessage = new LiveNoticeMessage(POJO.content, displayTime, orignId, POJO.link,
                    POJO.icon);
            messageView.enqueue(noticeMessage);
        }
    }

    /**
     * 展示大奖观众通知
     */
    public void showSystemNotices(List<SystemNotice> notices) {
        if (notices != null && notices.size() > 0) {
            // The batch is appended and then fully drained. Every entry is removed, but only those
            // with a non-null kind reach the prize banner.
            systemNotices.addAll(notices);
            for (Iterator<SystemNotice> it = systemNotices.iterator(); it.hasNext(); ) {
                SystemNotice notice = it.next();
                if (notice != null && notice.kind != null) {
                    showPrizeAudience(notice);
                }
                it.remove();
            }
        }
    }

    /**
     * 展示礼物消息
     *
     * @param gift 礼物数据
     */
    public void showGiftMessage(LiveGift gift) {
        // Gift messages go into the comment list with style "gift", formatted from the sender's
        // name and the gift content, and are counted by getCommentsNum.
        LiveComment comment = new LiveComment();
        comment.style = "gift";
        comment.uid = String.valueOf(gift.userId);
        comment.userAvatar = gift.userAvatar;
        comment.userName = gift.userName;
        comment.verified = gift.isVerified;
        comment.time = System.currentTimeMillis();
        comment.content = String.format("%s送了你一个%s，升级最新版本体验新版礼物", gift.userName, gift
                .content);
        List<ItemWrapper> messages = new ArrayList<>();
        messages.add(new LiveCommentItem(comment));
        appendComments(messages);
    }


    private void updateStarCollection() {
        // Uses the star pieces from the Live itself. A failure while showing them is printed
        // rather than thrown.
        if (live != null && live.starPieces != null) {
            try {
                starPiecesView.show(live.starPieces);
                starPiecesText.setText(live.starPieces.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开星光礼物弹窗
     */
    protected void showStarGiftDialog() {
        // Logs the tap first, then fetches the host's star task. A null result shows a
        // network-error toast, and any other result opens the star info dialog.
        logStarTapped();
        LiveDataProvider.fetchStarTaskDetail(live.user.uid).subscribe(new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                showStarGift((LiveStarGift) result);
            }

            public void showStarGift(LiveStarGift liveStarGift) throws Exception {
                if (liveStarGift == null) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();
                } else {
                    new LiveStarInfoDialog(getContext(), liveStarGift).show();
                }
            }
        });
        // Both tips are hidden at the tap itself, before the fetch returns.
        starPiecesTipIcon.setVisibility(View.GONE);
        starPiecesTipText.setVisibility(View.GONE);
    }

    public void showNoticeMessages(List<LiveNoticeMessage> messages) {
        // The whole list is handed to the message view's queue in one call.
        this.messageView.enqueueAll(messages);
    }

    private void logStarTapped() {
        Context context = getContext();
        // The context is checked so the log call never receives null. The event is sent as
        // "star_task" from the anchor side.
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "star_task");
            params.put("type", "anchor");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_star_tapped", params);
        }
    }
}

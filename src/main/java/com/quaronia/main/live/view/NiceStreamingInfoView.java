/*
 * A RelativeLayout overlay for the host's side of a live stream. It shows likes, the audience
 * count, income, comments, gifts, notices, a star-task badge, a class event, a red-envelope
 * entrance and a one-off mask tip. The constructor inflates the layout, wires every child in
 * initViews and registers with EventBus. Callers then push data through setData(Live) once and
 * setData(LiveRoomState) on each room update, plus comments, gifts and notices. Handlers such as
 * updateIncome, showBillDialog and showAudienceInfo read the live field, so setData(Live) must
 * come first. onDetach removes the scroll listener, disposes the pending audience request and
 * unregisters from EventBus.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.live.data.ClassEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveStarGift;
import com.quaronia.main.live.data.RedEnvelopeEntrance;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.dialog.RedEnvelopeListDialog;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.live.fragments.ClassBillDialogFragment_;
import com.quaronia.main.live.fragments.StreamingBillDialogFragment_;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.view.LiveActionView;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.utils.RecyclerFadeEffect;
import com.quaronia.main.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.live.view.like.LikeFactory;
import com.quaronia.main.live.view.like.LikeTextureView;
import com.quaronia.main.live.widget.TimeTextView;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.event.CommentUserPair;
import app.event.UserLiveHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import items.ItemWrapper;

import com.quaronia.main.live.view.LiveCommentItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds delta counters (likes, income, comment scroll position) between updates, so each room
 * update only animates or redraws what changed.
 */
public class NiceStreamingInfoView extends RelativeLayout {
    private static final String TAG = "NiceStreamingInfoView";

    /**
     * Used by showNoticeMessage and showTagMessage when no "live_tag_duration_time" value is
     * stored.
     */
    private static final int DEFAULT_NOTICE_DURATION_MS = 8000;

    /**
     * Latest room state; assigned on each non-null setData(LiveRoomState) and not read elsewhere
     * in this class.
     */
    private LiveRoomState streamingInfo;

    /**
     * Null until setData(Live) runs; setData(LiveRoomState) also overwrites its activity with
     * newer class events.
     */
    private Live live;

    private ShapeDrawable topRoundBackground;
    private ShapeDrawable allRoundBackground;
    private ShapeDrawable bottomRoundBackground;
    private LinearLayout.LayoutParams wrapLayoutParams;

    private TextView zanNumText;
    private BaseAvatarView hostAvatarView;
    private LikeTextureView likeView;
    private TextView hostStatusText;
    private RecyclerView avatarList;
    private TextView userNumText;
    private RecyclerView commentList;
    private TimeTextView timeView;
    private TextView billCountText;
    private LiveMessageView messageView;
    /**
     * Inflated lazily on the first showPrizeAudience call.
     */
    private ViewStub prizeAudienceStub;

    /**
     * Inflated at most once by initMaskTip; maskSureButton staying null marks it as not yet
     * inflated.
     */
    private ViewStub maskTipStub;
    private RelativeLayout maskTipContainer;
    private Button maskSureButton;
    private TextView maskTitleText;
    private TextView maskDescText;
    private RemoteDraweeView maskIconView;

    /**
     * Always a LiveAvatarAdapter, cast back wherever its own methods are needed.
     */
    private RecyclerView.Adapter avatarAdapter;
    private GenericRecyclerViewAdapter commentAdapter;

    protected LiveGiftDisplayContainer giftDisplayContainer;

    /**
     * Set by setData(Live) or setLid and passed to the bill dialog and the red-envelope dialog.
     */
    private long liveId;
    /**
     * Only a transit buffer: addSystemNotices empties it before returning.
     */
    private LinkedList<SystemNotice> pendingNotices = new LinkedList<>();
    private LivePrizeAudienceView prizeAudienceView;
    /**
     * Generation counter for prize hide timers; only the timer whose captured value still matches
     * may hide the view.
     */
    private int prizeHideSeq;
    /**
     * Holds only the latest audience-status subscription; onDetach disposes it.
     */
    private Disposable audienceStatusDisposable;

    protected LiveStarPiecesView starPiecesView;
    protected ImageView starPiecesTipIcon;
    protected ImageView starPiecesTipText;
    protected TextView starPiecesText;

    protected LiveActionView actionListView;

    private LiveStarLayout starLayout;

    private ClassEventView classEventView;

    private RedEnvelopeListEntranceView redEnvelopeEntrance;

    private FragmentManager fragmentManager;

    /**
     * Filled lazily from UserManager on the first host comment, then reused.
     */
    private User hostUser;

    private long giftCount;
    private long audienceNum;
    private long commentsNum;
    /**
     * Like total from the previous room update, so only the difference is animated.
     */
    private long lastZanCount;
    /**
     * Index of the last comment before the newest append, or of the last item when scrolling
     * stops.
     */
    private long lastItemPosition;
    /**
     * Starts at -1 so that a first income of 0 or more is still drawn.
     */
    private long lastIncome = -1L;
    /**
     * Zero while the user is following the bottom of the comments; otherwise the wall-clock millis
     * at which a scroll stopped above the bottom.
     */
    private long userScrollTime;

    /**
     * Chains to the three-argument constructor, which inflates and initialises the view.
     */
    public NiceStreamingInfoView(Context context) {
        this(context, null);
    }

    /**
     * Runs after initViews, so the audience label drawn there already used the default 0.
     */
    private void resetCounters() {
        this.giftCount = 0;
        this.audienceNum = 0;
        this.commentsNum = 0;
        this.lastZanCount = 0;
    }

    /**
     * Only the container is looked up from the whole tree; the other fields come from the inflated
     * view. A ViewStub can be inflated once, hence the null guard in setData(LiveRoomState).
     */
    private void initMaskTip() {
        ViewGroup maskTipView = (ViewGroup) maskTipStub.inflate();
        this.maskTipContainer = findViewById(R.id.rl_container);
        this.maskSureButton = maskTipView.findViewById(R.id.btn_sure);
        this.maskTitleText = maskTipView.findViewById(R.id.tv_title);
        this.maskDescText = maskTipView.findViewById(R.id.tv_desc);
        this.maskIconView = maskTipView.findViewById(R.id.rdv_icon);

        this.maskTipContainer.setOnClickListener(this::onMaskContainerClick);
        this.maskSureButton.setOnClickListener(this::onMaskSureClick);
    }

    /**
     * Caches every child view, sets up the two recycler lists, listeners and the gift container,
     * and finally registers for EventBus events.
     */
    private void initViews() {
        // RoundRectShape takes x/y radius pairs clockwise from the top-left corner, so this shape
        // rounds only the two top corners by 8 px.
        topRoundBackground = new ShapeDrawable(new RoundRectShape(new float[]{8, 8, 8, 8, 0, 0, 0, 0}, null, null));
        allRoundBackground = new ShapeDrawable(new RoundRectShape(new float[]{8, 8, 8, 8, 8, 8, 8, 8}, null, null));
        bottomRoundBackground = new ShapeDrawable(new RoundRectShape(new float[]{0, 0, 0, 0, 8, 8, 8, 8}, null, null));

        wrapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        this.zanNumText = findViewById(R.id.tv_live_streaming_zan_num);

        this.userNumText = findViewById(R.id.tv_live_streaming_user_num);

        this.hostAvatarView = findViewById(R.id.iv_live_streaming_avatar);

        this.likeView = findViewById(R.id.like_view);
        this.likeView.setMaxNumber(10);
        // Posted so the height is set on a later message-loop pass. The height is 40% of screen
        // height, for example 800 px on a 2000 px screen.
        this.likeView.post(new Runnable() {
            @Override
            public void run() {
                NiceStreamingInfoView.this.likeView.getLayoutParams().height = (int) (0.40 * ScreenUtils.getScreenHeightPx());
            }
        });

        this.commentList = findViewById(R.id.live_comment_lv);
        this.hostStatusText = findViewById(R.id.tv_live_host_status);
        this.timeView = findViewById(R.id.timeTv);
        this.billCountText = findViewById(R.id.bill_count_tv);

        this.messageView = findViewById(R.id.live_message);

        this.starLayout = findViewById(R.id.star_layout);
        this.starLayout.setCurrentPage("liveroom_star_tapped");

        this.giftDisplayContainer = findViewById(R.id.gift_display_container);

        this.prizeAudienceStub = findViewById(R.id.live_three_top_audiences);
        this.maskTipStub = findViewById(R.id.viewstub_mask_tip);

        // Income is shown only when the stored value is exactly "yes"; a missing value falls back
        // to "no" and hides it.
        String showIncome = LocalDataPrvdr.get("key_anchor_show_income", "no");
        if (!showIncome.equals("yes")) {
            billCountText.setVisibility(View.GONE);
        } else {
            billCountText.setVisibility(View.VISIBLE);
        }

        // Each gift progress tick plays the gift effect on the like view; gift end needs no action
        // here.
        giftDisplayContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftEnd(LiveGift gift) {

            }

            @Override
            public void onGiftProgress(LiveGift gift, long count) {
                NiceStreamingInfoView.this.likeView.playGift();
            }
        });

        billCountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBillDialog();
            }
        });

        this.classEventView = (ClassEventView) findViewById(R.id.class_event);
        classEventView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClassEventClick();
            }
        });

        this.starPiecesView = findViewById(R.id.live_star_collection_icon);
        this.starPiecesText = findViewById(R.id.live_star_collection_text);
        starPiecesView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStarPiecesClick();
            }
        });
        this.starPiecesTipIcon = findViewById(R.id.live_star_collection_tip_icon);
        this.starPiecesTipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStarPiecesClick();
            }
        });

        this.starPiecesTipText = findViewById(R.id.live_star_collection_tip_text);
        this.starPiecesTipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStarPiecesClick();
            }
        });

        this.actionListView = findViewById(R.id.action_list);

        // Draws the audience label once before any room state arrives.
        updateAudienceNum();

        this.commentAdapter = new GenericRecyclerViewAdapter();
        this.commentAdapter.setStreaming(true);
        this.commentList.setAdapter(commentAdapter);
        // The listener records when the user scrolls away from the bottom, which appendComments
        // uses to decide on auto-scrolling.
        this.commentList.addOnScrollListener(scrollListener);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.commentList.setLayoutManager(layoutManager);
        RecyclerFadeEffect.applyFadeEdge(commentList);

        this.avatarList = findViewById(R.id.rv_live_streaming_avatars);

        avatarList.setFocusable(false);
        avatarList.setVisibility(View.GONE);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Stacking from the end keeps the horizontal avatar row aligned to its trailing side.
        layoutManager1.setStackFromEnd(true);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 0, 0, ScreenUtils.dp2px(4), false);
        avatarList.addItemDecoration(decoration);
        avatarList.setLayoutManager(layoutManager1);

        this.avatarAdapter = new LiveAvatarAdapter();
        ((LiveAvatarAdapter) this.avatarAdapter).setItemClickListener(new LiveAvatarAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                User user = ((LiveAvatarAdapter) avatarAdapter).getAvatarData().get(position);
                if (user != null) {
                    if (!TextUtils.isEmpty(user.liveUserType) && "user".equalsIgnoreCase(user.liveUserType)) {
                        onUserAvatarClick(user);
                    } else {
                        if (user instanceof LiveUser) {
                            LiveUser liveUser = (LiveUser) user;
                            showAnonymousUserInfo(liveUser);
                        }
                    }
                }
            }
        });

        avatarList.setAdapter(this.avatarAdapter);

        // The host avatar shows the current user, and tapping it opens the same audience dialog
        // for the host.
        hostAvatarView.setData(UserManager.getInstance().getCurrentMe());
        hostAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserAvatarClick(UserManager.getInstance().getCurrentMe());
            }
        });

        giftDisplayContainer.startStreaming(true);

        redEnvelopeEntrance = findViewById(R.id.red_envelope_list_entrance);
        redEnvelopeEntrance.setOnClickListener(this::onRedEnvelopeClick);

        // EventBus rejects a second registration of the same subscriber with an exception, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sends a delayed analytics event marking the star task as tapped from the anchor side; does
     * nothing without a context.
     */
    private void logStarTaskTapped() {
        Context context = getContext();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "star_task");
            params.put("type", "anchor");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_star_tapped", params);
        }
    }

    /**
     * Skipped while the hosting activity is finishing. The dialog is centred, transparent-backed
     * and 80 dp narrower than the screen, for example 1080 − 240 = 840 px at density 3.
     */
    private void showAnonymousUserInfo(LiveUser liveUser) {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        Dialog dialog = new LiveAnonymousUserInfoDialog(getContext(), R.style.MyDialog, null, liveUser, null, true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        wl.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
        dialog.getWindow().setAttributes(wl);
        dialog.show();
    }

    /**
     * Needs both the fragment manager from setFragmentManger and the live from setData(Live). The
     * tap is logged after the dialog is shown.
     */
    private void showBillDialog() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        StreamingBillDialogFragment_.builder()
                .liveId(this.liveId)
                .uid(Me.getCurrentUser().uid)
                .isStreaming(true)
                .reputeType(this.live.reputeType)
                .build()
                .show(this.fragmentManager, "dialog");
        logGoldListTapped(getContext(), this.liveId);
    }

    /**
     * Reads the field through a local copy. Any exception from showing the pieces is printed and
     * swallowed so setData(Live) can continue.
     */
    private void updateStarPieces() {
        Live live = this.live;
        if (live != null && live.starPieces != null) {
            try {
                this.starPiecesView.show(this.live.starPieces);
                this.starPiecesText.setText(this.live.starPieces.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the audience's status asynchronously before building the dialog. The finishing check
     * is repeated in the callback because the activity may close while the request is in flight; a
     * failed request shows a toast.
     */
    private void showAudienceInfo(final User user, final LiveComment comment) {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        this.audienceStatusDisposable = LiveDataProvider.fetchAudienceStatus(this.live.liveId, user.uid)
                .subscribe(new Consumer<LiveAudienceStatus>() {
                    @Override
                    public void accept(LiveAudienceStatus audienceStatus) {
                        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                            return;
                        }
                        Dialog dialog = new LiveAudienceUserInfoDialog(getContext(), R.style.MyDialog, NiceStreamingInfoView.this.live, audienceStatus, comment, true);
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        window.setGravity(Gravity.CENTER);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toaster.show(R.string.operate_failed);
                    }
                });
    }

    /**
     * The count is wrapped in <b> tags, inserted into the resource format and rendered by
     * Html.fromHtml; for example 125 becomes a bold "125" in the label.
     */
    private void updateAudienceNum() {
        final String format = String.format(getResources().getString(R.string.audience_num), boldText(String.valueOf(audienceNum)));
        userNumText.setText(Html.fromHtml(format));
    }

    /**
     * Empty or null text is returned unchanged rather than wrapped in empty tags.
     */
    private static String boldText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return "<b>" + text + "</b>";
    }

    /**
     * The tip icon and text are hidden as soon as the request starts, whatever its outcome. A null
     * result is treated like a network error.
     */
    protected void onStarPiecesClick() {
        logStarTaskTapped();
        LiveDataProvider.fetchStarTaskDetail(this.live.user.uid).subscribe(new Consumer<LiveStarGift>() {
            @Override
            public void accept(LiveStarGift data) {
                if (data == null) {
                    Toaster.show(getContext().getResources().getString(R.string.network_error));
                    return;
                }
                new LiveStarInfoDialog(getContext(), data).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Toaster.show(getContext().getResources().getString(R.string.network_error));
            }
        });
        this.starPiecesTipIcon.setVisibility(View.GONE);
        this.starPiecesTipText.setVisibility(View.GONE);
    }

    /**
     * Zeroing lastIncome and lastZanCount makes the next updates redraw income and count likes
     * from zero. The listener, fade effect, pending request and EventBus subscription are all
     * released here.
     */
    public void onDetach() {
        try {
            this.lastIncome = 0;
            this.lastZanCount = 0;
        } catch (Exception ignored) {
        }
        this.commentList.removeOnScrollListener(scrollListener);
        RecyclerFadeEffect.reset();
        if (this.audienceStatusDisposable != null) {
            this.audienceStatusDisposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A type of "activity" (any case) opens the class bill dialog through the hosting
     * FragmentActivity's own manager. "star" opens clickUrl in a web view, and other types do
     * nothing. Exceptions, such as from a missing live or activity, are printed and swallowed.
     */
    protected void onClassEventClick() {
        try {
            if ("activity".equalsIgnoreCase(this.live.activity.type)) {
                AbsBottomDialog dialog = ClassBillDialogFragment_.builder()
                        .lid(this.live.liveId)
                        .uid(this.live.uid)
                        .activityId(this.live.activity.activityId)
                        .isStreaming(false)
                        .build();
                if (getContext() instanceof FragmentActivity) {
                    FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager, TAG);
                    }
                }
            } else if ("star".equalsIgnoreCase(this.live.activity.type)) {
                Intent activityIntent = new Intent();
                activityIntent.putExtra("url", this.live.activity.clickUrl);
                activityIntent.setClass(getContext(), WebViewActivityV2.class);
                getContext().startActivity(activityIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the notices, then drains the whole queue, so it is empty on return. Only notices
     * with a non-null kind are shown. Each one replaces the previous prize display; for notices A
     * then B, only B's timer (sequence 2) hides the view.
     */
    public void addSystemNotices(List<SystemNotice> notices) {
        if (notices != null && notices.size() > 0) {
            pendingNotices.addAll(notices);
            Iterator<SystemNotice> iterator = pendingNotices.iterator();
            while (iterator.hasNext()) {
                SystemNotice notice = iterator.next();
                if (notice != null && notice.kind != null) {
                    showPrizeAudience(notice);
                }
                iterator.remove();
            }
        }
    }

    /**
     * No-op when the layout has no timer view.
     */
    public void showTimeView() {
        if (this.timeView != null) {
            this.timeView.setVisibility(View.VISIBLE);
        }
    }

    public void startTimer() {
        if (this.timeView != null) {
            this.timeView.start();
        }
    }

    public void stopTimer() {
        if (this.timeView != null) {
            this.timeView.stop();
        }
    }

    /**
     * Remembers the last index before appending. It auto-scrolls only if the user was already at
     * that index or scrolled away more than 3 s ago. Example: with 10 items, lastItemPosition is
     * 9; after adding 2, a last visible position of 9 scrolls to 11. On an empty list both values
     * are -1, so it scrolls.
     */
    public void appendComments(final List<ItemWrapper> c) {
        if (c == null || c.size() == 0) {
            return;
        }
        lastItemPosition = commentAdapter.getItemCount() - 1;
        // Counts every appended item, including synthetic gift and host comments; only the
        // constructor zeroes it.
        this.commentsNum += c.size();
        this.commentAdapter.append(c);
        int position = ((LinearLayoutManager) this.commentList.getLayoutManager()).findLastVisibleItemPosition();
        if (position >= lastItemPosition || isScrollTimeout()) {
            this.commentList.post(new Runnable() {
                @Override
                public void run() {
                    // Clearing the timestamp marks the user as following the bottom again.
                    userScrollTime = 0;
                    NiceStreamingInfoView.this.commentList.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Inflates the stub on first use and pins the view to the parent's bottom with 12 dp left and
     * 219 dp bottom margins. A null notice skips the display but still schedules a hide.
     */
    public void showPrizeAudience(SystemNotice systemNotice) {
        if (systemNotice != null) {
            if (prizeAudienceView == null) {
                View view = this.prizeAudienceStub.inflate();
                prizeAudienceView = view.findViewById(R.id.prize_audience_container);
                LayoutParams layoutParams = (LayoutParams) prizeAudienceView.getLayoutParams();
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(ScreenUtils.dp2px(12), 0, 0, ScreenUtils.dp2px(219));
                prizeAudienceView.setLayoutParams(layoutParams);
            }
            prizeAudienceView.setData(systemNotice);
        }
        // Every call schedules its own hide 3000 ms later. Only the most recent timer hides the
        // view, so an earlier timer does not hide a newer notice.
        final int seq = ++prizeHideSeq;
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (seq == prizeHideSeq && prizeAudienceView != null) {
                    prizeAudienceView.hideWithAnimation();
                }
            }
        }, 3000);
    }

    /**
     * The stored value is in seconds, for example "5" gives 5000 ms. An empty message is dropped
     * after the duration is read.
     */
    public void showNoticeMessage(String msg) {
        String time = LocalDataPrvdr.get("live_tag_duration_time");
        int durationMs = DEFAULT_NOTICE_DURATION_MS;
        if (!TextUtils.isEmpty(time)) {
            durationMs = Integer.valueOf(time) * 1000;
        }
        if (!TextUtils.isEmpty(msg)) {
            LiveNoticeMessage liveNoticeMessage = new LiveNoticeMessage(msg, durationMs);
            this.messageView.enqueue(liveNoticeMessage);
        }
    }

    /**
     * Shares the duration setting with showNoticeMessage. A null tagPoJo enqueues nothing.
     */
    public void showTagMessage(String tag, LiveTagPoJo tagPoJo) {
        String time = LocalDataPrvdr.get("live_tag_duration_time");
        int durationMs = DEFAULT_NOTICE_DURATION_MS;
        if (!TextUtils.isEmpty(time)) {
            durationMs = Integer.valueOf(time) * 1000;
        }

        if (tagPoJo != null) {
            LiveNoticeMessage liveNoticeMessage = new LiveNoticeMessage(
                    tagPoJo.content, durationMs, tag, tagPoJo.extraTitle, tagPoJo.extraSubtitle);
            this.messageView.enqueue(liveNoticeMessage);
        }
    }

    /**
     * Only a larger value is drawn, so the label never goes down; for example, with 120 shown, 100
     * is ignored. The label is reputeDesc when set, else the income string, joined to the number
     * by a full-width colon. The live field must already be set.
     */
    public void updateIncome(long bills) {
        if (this.lastIncome < bills) {
            String billCount;
            if (!TextUtils.isEmpty(live.reputeDesc)) {
                billCount = live.reputeDesc + "：" + bills;
            } else {
                String income = getContext().getString(R.string.gift_income_virality);
                billCount = income + "：" + bills;
            }

            this.billCountText.setText(billCount);
            this.lastIncome = bills;
        }
    }

    /**
     * An empty list hides the row but still updates the adapter. A null list hides it and leaves
     * the adapter untouched. The scroll to the first item is posted so it runs after the update.
     */
    public void updateAvatarList(List<User> avatars) {
        if (avatars != null && avatars.size() != 0) {
            this.avatarList.setVisibility(View.VISIBLE);
        } else {
            this.avatarList.setVisibility(View.GONE);
        }
        if (avatars != null) {
            ((LiveAvatarAdapter) this.avatarAdapter).updateData(avatars);
            avatarList.post(new Runnable() {
                @Override
                public void run() {
                    avatarList.smoothScrollToPosition(0);
                }
            });
        }
    }

    /**
     * Returns 0 when no timer view exists.
     */
    public int getTime() {
        if (this.timeView != null) {
            return this.timeView.getTime();
        }
        return 0;
    }

    /**
     * Only TOP, TOTAL_RANKING, WEEKLY and ACTIVITY ranking events open the audience dialog; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLiveHolder userLiveHolder) {
        RankingType liveInfo = userLiveHolder.liveInfo;
        if (liveInfo == RankingType.TOP || liveInfo == RankingType.TOTAL_RANKING || liveInfo == RankingType.WEEKLY || liveInfo == RankingType.ACTIVITY) {
            onUserAvatarClick(userLiveHolder.user);
        }
    }

    /**
     * Static so other screens can log the same event; the live id is sent as a string under the
     * "anchor" terminal.
     */
    public static void logGoldListTapped(Context context, long liveId) {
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

    /**
     * A null live is ignored and leaves earlier state untouched. Like icons are preloaded before
     * any likes arrive.
     */
    public void setData(Live live) {
        if (live == null) {
            return;
        }

        this.live = live;
        this.liveId = live.liveId;

        LikeFactory.getInstance(getContext()).preloadImages(live.liveLikeIcons);


        // reputeValue is used when it is non-empty and not -1; otherwise totalLiveIncome is used.
        // updateIncome still drops either one if it is not above the last shown value.
        if (!TextUtils.isEmpty(live.reputeValue) && Long.valueOf(live.reputeValue) != -1) {
            long reputeValue = Long.valueOf(live.reputeValue);
            this.updateIncome(reputeValue);
        } else {
            this.updateIncome(live.totalLiveIncome);
        }


        // Passes -1 and an empty string alongside the current user's star level.
        if (UserManager.getInstance().getCurrentMe() != null && UserManager.getInstance().getCurrentMe().starLevel != null) {
            this.starLayout.setStars(-1, "", UserManager.getInstance().getCurrentMe().starLevel);
        }

        ClassEvent classEvent = live.activity;
        if (classEvent != null) {
            this.classEventView.setData(classEvent);
            this.classEventView.setVisibility(View.VISIBLE);
        } else {
            this.classEventView.setVisibility(View.GONE);
        }

        this.updateStarPieces();

        // The action list is shown only for a non-empty list and is never hidden here.
        if (live.operationList != null && live.operationList.size() > 0) {
            this.actionListView.setData(live.operationList);
            this.actionListView.show();
        }
    }

    /**
     * Turns a gift into a synthetic "gift"-style comment from the sender, with a fixed-format text
     * naming the sender and the gift. The current millis serve as its cid.
     */
    public void appendGiftComment(LiveGift gift) {
        LiveComment comment = new LiveComment();
        comment.style = "gift";
        comment.uid = String.valueOf(gift.userId);
        comment.userAvatar = gift.userAvatar;
        comment.userName = gift.userName;
        comment.verified = gift.isVerified;
        comment.friendWithAnchor = gift.isFriend;
        comment.cid = System.currentTimeMillis();
        comment.content = String.format("%s送了你一个%s，升级最新版本体验新版礼物", gift.userName, gift.content);
        final List<ItemWrapper> c = new ArrayList<>();
        c.add(new LiveCommentItem(comment));
        appendComments(c);
    }

    /**
     * When no current user is available, the comment carries only content, reply name and cid. The
     * host's display name comes from a string resource, not the user's own name.
     */
    public void appendHostComment(String content, String replyName) {
        if (this.hostUser == null) {
            this.hostUser = UserManager.getInstance().getCurrentMe();
        }

        LiveComment comment = new LiveComment();
        if (hostUser != null) {
            comment.uid = String.valueOf(hostUser.uid);
            comment.userAvatar = hostUser.avatar;
            comment.userName = getContext().getString(R.string.live_host_name);
            comment.verified = hostUser.getVerified();
        }
        comment.cid = System.currentTimeMillis();
        comment.content = content;
        comment.replyUserName = replyName;
        final List<ItemWrapper> c = new ArrayList<>();
        c.add(new LiveCommentItem(comment));
        appendComments(c);
    }

    /**
     * Fades the status over 3000 ms, then sets it GONE so it no longer takes space.
     */
    public void fadeOutHostStatus() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hostStatusText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hostStatusText.startAnimation(animation);
    }

    public void hideTimeView() {
        if (this.timeView != null) {
            this.timeView.setVisibility(View.GONE);
        }
    }

    public void hideAvatarList() {
        if (this.avatarList != null) {
            this.avatarList.setVisibility(View.GONE);
        }
    }

    public NiceStreamingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initViews looks up its children; resetCounters then
     * zeroes the counters.
     */
    public NiceStreamingInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View.inflate(context, R.layout.view_streaming_live_info, this);

        this.initViews();
        this.resetCounters();
    }

    /**
     * Delivered on the main thread; a comment's sender opens the audience dialog with that comment
     * attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentUserPair commentUserPair) {
        showAudienceInfo(commentUserPair.getUser(), commentUserPair.getComment());
    }

    /**
     * Applies one incremental room update; null is ignored.
     */
    public void setData(LiveRoomState streamingInfo) {
        if (streamingInfo == null) {
            return;
        }

        this.streamingInfo = streamingInfo;

        if (streamingInfo.lastSeq > 0) {
            this.zanNumText.setText(String.valueOf(streamingInfo.lastSeq));

            // Only the increase is animated. For example, 100 seen before and 130 now emits 30
            // likes; after onDetach the full 130 is emitted.
            int zanCount = (int) (streamingInfo.lastSeq - this.lastZanCount);
            this.likeView.emitLikes(zanCount);
            this.lastZanCount = streamingInfo.lastSeq;
        }

        // Negative lastCount or lastTime values mean no update and leave the previous numbers in
        // place; lastTime becomes the audience number.
        if (streamingInfo.lastCount >= 0) {
            this.giftCount = streamingInfo.lastCount;
        }
        if (streamingInfo.lastTime >= 0) {
            this.audienceNum = streamingInfo.lastTime;
        }

        this.updateAudienceNum();
        // Goes through updateIncome, so a smaller score is ignored and the live field must already
        // be set.
        this.updateIncome(streamingInfo.score);


        // Pieces are always prefetched and played. "open" also shows them with the tip text, and
        // the tip icon is visible only for type "normal".
        if (streamingInfo.starPieces != null) {
            if (TextUtils.equals(streamingInfo.starPieces.type, "open")) {
                this.starPiecesView.show(streamingInfo.starPieces);
                this.starPiecesTipText.setVisibility(View.VISIBLE);
            }
            this.starPiecesView.prefetchAndPlay(streamingInfo.starPieces);
            this.starPiecesTipIcon.setVisibility(TextUtils.equals(streamingInfo.starPieces.type, "normal") ? View.VISIBLE : View.GONE);
        }

        ClassEvent classEvent = streamingInfo.classEvent;
        if (classEvent != null) {
            // Copied into the live so onClassEventClick acts on the newest event; a null event
            // leaves the view as it was.
            this.live.activity = classEvent;
            this.classEventView.setData(classEvent);
            this.classEventView.setVisibility(View.VISIBLE);
        }

        // Inflates the mask tip on first use, then refreshes its text and icon and shows it.
        if (streamingInfo.maskTip != null) {
            if (maskSureButton == null) {
                initMaskTip();
            }
            this.maskSureButton.setText(streamingInfo.maskTip.buttonText);
            this.maskTitleText.setText(streamingInfo.maskTip.title);
            this.maskDescText.setText(streamingInfo.maskTip.desc);
            this.maskIconView.setUri(Uri.parse(streamingInfo.maskTip.picUrl));
            this.maskTipContainer.setVisibility(View.VISIBLE);
        }

        RedEnvelopeEntrance redEnvelopeEntrance = streamingInfo.redEnvelopeEntrance;
        // A zero amount hides the entrance, while a missing entrance leaves its visibility
        // unchanged.
        if (redEnvelopeEntrance != null) {
            if (redEnvelopeEntrance.amount != 0) {
                this.redEnvelopeEntrance.setVisibility(View.VISIBLE);
                this.redEnvelopeEntrance.setData(streamingInfo.redEnvelopeEntrance);
            } else {
                this.redEnvelopeEntrance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tapping the dim container dismisses the mask tip.
     */
    private void onMaskContainerClick(View view) {
        this.maskTipContainer.setVisibility(View.GONE);
    }

    /**
     * The confirm button dismisses the tip in the same way.
     */
    private void onMaskSureClick(View view) {
        this.maskTipContainer.setVisibility(View.GONE);
    }

    /**
     * Opens the red-envelope list dialog for the current liveId.
     */
    private void onRedEnvelopeClick(View v) {
        RedEnvelopeListDialog.show(getContext(), liveId);
    }

    /**
     * Opens the audience dialog with no attached comment.
     */
    private void onUserAvatarClick(final User user) {
        showAudienceInfo(user, null);
    }

    /**
     * When scrolling stops above the last item, the stop time is recorded. Stopping at the bottom
     * leaves the timestamp as it was; only appendComments clears it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                lastItemPosition = commentAdapter.getItemCount() - 1;
                int position = ((LinearLayoutManager) commentList.getLayoutManager()).findLastVisibleItemPosition();
                if (position < lastItemPosition) {
                    userScrollTime = System.currentTimeMillis();
                }
            }
        }
    };

    // True once the user has left the bottom of the comment list more than three seconds ago.
    private boolean isScrollTimeout() {
        // A zero timestamp means nothing is recorded and yields false; for example, a stop at t
        // gives true from t + 3001 ms onward.
        return userScrollTime != 0 && System.currentTimeMillis() - userScrollTime > 3000;
    }

    /**
     * Shows the status at full opacity, then after 3000 ms starts the 3000 ms fade, so text stays
     * for about 6 s in all.
     */
    public void showHostStatus(final String status) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                hostStatusText.setText(status);
                hostStatusText.setAlpha(1.0f);
                hostStatusText.setVisibility(View.VISIBLE);
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        fadeOutHostStatus();
                    }
                }, 3000);
            }
        });
    }

    /**
     * Passes the notice to the message view to refresh its content.
     */
    public void updateNotice(SystemNotice systemNotice) {
        messageView.updateContent(systemNotice);
    }

    /**
     * Total of comments appended since construction.
     */
    public long getCommentsNum() {
        return commentsNum;
    }

    /**
     * Gifts go straight to the display container; its progress ticks drive the like-view effect
     * set up in initViews.
     */
    public void appendGifts(List<LiveGift> gifts) {
        giftDisplayContainer.appendGifts(gifts);
    }

    public void enqueueNotices(List<LiveNoticeMessage> messages) {
        messageView.enqueueAll(messages);
    }

    /**
     * Stored only for showBillDialog; class bill dialogs use the activity's own manager.
     */
    public void setFragmentManger(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Changes only liveId; the live field keeps its own id, which the audience and class dialogs
     * still use.
     */
    public void setLid(long lid) {
        this.liveId = lid;
    }
}
